package com.bridefen.android.reader.util;

/**
 * Told when what the reader waits for is ready, such as the first page of an online book.
 */
public interface ReaderCallback {
	/**
	 * Carries no data: the one told reads what is ready from its own state.
	 */
	void onCallback();
}
