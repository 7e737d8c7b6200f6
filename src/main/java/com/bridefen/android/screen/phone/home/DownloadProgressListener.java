/*
 * Progress callback that forwards updates matching the details fragment's contentId to its
 * handler, with the progress value in arg1. Updates for any other id are dropped.
 */
package com.bridefen.android.screen.phone.home;

import android.os.Message;

import com.bridefen.android.down.progress.ProgressCallback;

class DownloadProgressListener implements ProgressCallback {

    DownloadProgressListener(BookDetailsFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(int IdConentOrAds, int progress) {
        if(IdConentOrAds == (fragment).contentId)
        {
            Message msg = (fragment).handler.obtainMessage();
            msg.arg1 = progress;
            (fragment).handler.sendMessage(msg);
        }
    }

    final BookDetailsFragment fragment;
}
