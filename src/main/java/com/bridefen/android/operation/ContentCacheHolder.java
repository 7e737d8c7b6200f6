/*
 * Holds the single AppDataCache, created when this class first loads.
 */
package com.bridefen.android.operation;

class ContentCacheHolder {
	final static AppDataCache instance = new AppDataCache();

	private ContentCacheHolder() {
	}
}
