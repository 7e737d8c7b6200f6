package com.bridefen.android.screen.phone.home;

import android.os.Message;

import com.bridefen.android.down.DownloadEvents;

/**
 * Forwards progress for this item's own task only; events for other ids are dropped.
 */
class DownloadProgressCallback implements DownloadEvents.DownloadListener {

    final BookGridItem item;

    DownloadProgressCallback(BookGridItem item) {
        this.item = item;
    }

    @Override
    public void onProgress(int id, int progress) {
        if( item.downloadTask != null && id == item.downloadTask.getId() ) {
            // The message carries progress in arg1 for DownloadProgressHandler.
            Message message = item.progressHandler.obtainMessage();
            message.arg1 = progress;
            item.progressHandler.sendMessage(message);
        }
    }
}
