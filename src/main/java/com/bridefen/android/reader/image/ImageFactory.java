package com.bridefen.android.reader.image;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one image cache and the loading threads that ImageLoader shares. */
class ImageFactory {
	private static ImageCache cache;

	/**
	 * Synchronized, so first calls made at the same time still create only one cache; the context
	 * is not used.
	 */
	static synchronized ImageCache getCache(Context context) {
		if (cache == null) {
			cache = new ImageCache();
		}
		return cache;
	}

	static ExecutorService getExecutor(Context context) {
		// Each call returns a new pool of three threads.
		return Executors.newFixedThreadPool(3);
	}
}
