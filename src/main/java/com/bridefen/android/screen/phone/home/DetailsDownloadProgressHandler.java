/*
 * Handler that writes each message's arg1 as a percentage on the details download button.
 */
package com.bridefen.android.screen.phone.home;

import android.os.Handler;
import android.os.Message;

class DetailsDownloadProgressHandler extends Handler {

    DetailsDownloadProgressHandler(BookDetailsFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Example: arg1 42 shows 42%, while arg1 100 shows 99%.
        int currentProgress = msg.arg1;
        // The label never shows 100%
        if(currentProgress == 100)
            currentProgress = 99;
        (fragment).downButton.setText(currentProgress + "%");
    }

    final BookDetailsFragment fragment;
}
