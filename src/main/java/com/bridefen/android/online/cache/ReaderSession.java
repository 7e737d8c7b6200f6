package com.bridefen.android.online.cache;

/** A download of an online book, told before each of its requests goes out. */
public interface ReaderSession {
	/**
	 * DownloadTask answers by telling its listener onPrepare2.
	 */
	void prepare();
}
