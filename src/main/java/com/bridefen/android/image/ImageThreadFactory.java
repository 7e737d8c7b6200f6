/*
 * Names pool threads with a rising counter per factory instance: "Image thread #1", "#2" and so
 * on.
 */
package com.bridefen.android.image;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A factory for image load task threads
 * 
 */
class ImageThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "Image thread #" + threadCount.getAndIncrement());
    }
}
