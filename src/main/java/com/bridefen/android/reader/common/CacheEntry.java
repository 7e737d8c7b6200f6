package com.bridefen.android.reader.common;

/**
 * A full-page ad layer whose image the cache holds; applying it keeps the image in the cache
 * while the pages around it are released.
 */
public class CacheEntry {
	final String key;

	public CacheEntry(String key) {
		this.key = key;
	}

	/**
	 * Holds (a positive count) or frees the image.
	 */
	public void apply(int count) {
		// Holds are a set, not a count: two holds then one free leave the image free.
		if (count > 0) {
			ImageCache.getInstance().markKey(key);
		} else {
			ImageCache.getInstance().unmarkKey(key);
		}
	}
}
