/*
 * Hands out executors for download work. One is a cached pool, created on first request, whose
 * threads come from the shared download thread factory. The other is a single-thread executor held
 * in a separate holder class.
 */
package com.bridefen.android.down;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DownloadExecutor {

	private static final ThreadFactory threadFactory = new DownloadThreadFactory();
	private static ExecutorService cachedExecutor;

	public static ExecutorService getExecutor(Context context) {
		if (cachedExecutor == null)
			cachedExecutor = Executors.newCachedThreadPool(threadFactory);
		return cachedExecutor;
	}

	public static ExecutorService getSingleExecutor(Context context) {
		return DownloadExecutorHolder.executor;
	}
}
