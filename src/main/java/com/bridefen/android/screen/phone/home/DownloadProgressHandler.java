/*
 * Writes progress percentages sent by DownloadProgressCallback onto a grid cell's download label.
 * Messages are applied only while the cell's state is "downing"; in any other state they are
 * ignored.
 */
package com.bridefen.android.screen.phone.home;

import android.os.Handler;
import android.os.Message;

class DownloadProgressHandler extends Handler {

    final BookGridItem item;

    DownloadProgressHandler(BookGridItem item) {
        this.item = item;
    }

    @Override
    public void handleMessage(Message message) {
        if(item.downloadState=="downing"){
        	int progress = message.arg1;
            if( progress == 100 ) {
            	// a finished download is still shown as 99%
            	item.downloadView.setText("99%");
            }
            else {
            	// Values below 100 are shown as they are; for example, 42 becomes "42%".
            	item.downloadView.setText(progress + "%");
            }
        }
       
    }
}
