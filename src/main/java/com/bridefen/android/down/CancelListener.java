/*
 * When the loading dialog is cancelled, clears the task's running flag and deletes the task's
 * downloaded data, database row and pendingTasks entry.
 */
package com.bridefen.android.down;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final OnlineDownloadTask task;

    CancelListener(OnlineDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface i) {
    	task.running = false;
    	//清空数据
    	task.removeDownload();
    	
    }
}
