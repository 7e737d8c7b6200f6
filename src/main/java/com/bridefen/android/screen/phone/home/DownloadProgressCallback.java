/*
 * Forwards download progress to a grid cell's handler so its label is updated on the handler's
 * thread. Reports for a chapter other than the one the cell shows, or for a cell without a
 * chapter, are dropped.
 */
package com.bridefen.android.screen.phone.home;

import android.os.Message;

import com.bridefen.android.down.progress.ProgressCallback;

class DownloadProgressCallback implements ProgressCallback {

    final BookGridItem item;

    DownloadProgressCallback(BookGridItem item) {
        this.item = item;
    }

    @Override
    public void onProgressChanged(int id, int progress) {
        if( item.chapter != null && id == item.chapter.getId() ) {
            Message message = item.handler.obtainMessage();
            message.arg1 = progress;
            item.handler.sendMessage(message);
        }
    }
}
