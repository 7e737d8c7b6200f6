/*
 * Background loop. While the fragment is visible and there is a downloaded or active download, it
 * calls hasProgress and sends message 17 to the fragment's handler about once a second. Otherwise
 * it waits on this thread object until notified. It exits only from that idle branch, once the
 * fragment is detached.
 */
package com.bridefen.android.screen.phone.shelf;

import android.os.Message;

import com.bridefen.android.down.DownloadManager;

/**
 * 监控下载进度的线程。包含等待和1秒延迟，在fragment不可见或者没有下载任务时挂起线程。
 * 
 */
class DownloadMonitorThread extends Thread {
    final ShelfFragment fragment;

    /**
     * 创建下载进度监控线程
     * 
     * @param fragment
     *            主fragment
     */
    DownloadMonitorThread(ShelfFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        while (true) {
            // wait must be called while holding this object's monitor, hence the synchronized
            // blocks; an interrupt is ignored and the loop simply checks again.
            synchronized (this) {
                if (fragment.visible
                        && (DownloadManager.getInstance(fragment.getActivity())
                                .countDownloaded() > 0 || fragment
                                .isDownloading())) {
                    fragment.hasProgress();
                    Message m = new Message();
                    m.what = 17;
                    fragment.handler.sendMessage(m);
                } else {
                    if (fragment.detached) {
                        return;
                    }
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
            }
            synchronized (this) {
                try {
                    wait(1000);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
