/*
 * Names each download thread with a counter starting at 1, giving "Download thread #1", then "#2",
 * and so on.
 */
package com.bridefen.android.down;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class DownloadThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCount = new AtomicInteger(1);

    public Thread newThread(Runnable run) {
        final Thread res = new Thread(run, "Download thread #" + threadCount.getAndIncrement());
        return res;
    }
}
