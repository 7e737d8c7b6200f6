package com.bridefen.android.reader.model;

/**
 * The full-page ad layer of a page: the image it shows, which is also its cache key, and its stats code.
 */
public class AdInfo {
	/**
	 * Null until set, so check it before using it as a cache key.
	 */
	private String key;
	private ItemParam stats;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public ItemParam getStats() {
		return stats;
	}

	public void setStats(ItemParam stats) {
		this.stats = stats;
	}
}
