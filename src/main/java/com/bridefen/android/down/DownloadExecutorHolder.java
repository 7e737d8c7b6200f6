/*
 * Holds one single-thread executor, built when this class first loads and shared by every caller.
 */
package com.bridefen.android.down;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class DownloadExecutorHolder {

	static ExecutorService executor = Executors.newSingleThreadExecutor();

	private DownloadExecutorHolder() {
	}
}
