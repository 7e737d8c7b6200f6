package com.bridefen.android.image;

import android.content.Context;

import com.bridefen.android.storage.StoragePaths;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes what the image loaders share: the cache, the pool of load threads and the folder where
 * downloaded images are kept.
 */
class ImageFactory {

	/**
	 * A cover downloaded under key k is saved as CACHE_PATH + k. It is the picture folder, where
	 * the details screen and the shelf look for a book's cover by its id.
	 */
	static final String CACHE_PATH = StoragePaths.PIC_DIR;

	/**
	 * At most three images load at once; further loads wait in the pool's queue.
	 */
	private static final int THREAD_COUNT = 3;

	private ImageFactory() {
	}

	static ImageCache createCache(Context context) {
		// The cache is backed by CACHE_PATH, the folder the shelf reads covers from.
		return ImageCache.getInstance(context, CACHE_PATH);
	}

	static ExecutorService createExecutor(Context context) {
		return Executors.newFixedThreadPool(THREAD_COUNT, new ImageThreadFactory());
	}
}
