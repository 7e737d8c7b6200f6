/*
 * Holds the single AdConfig, created when this holder class is first loaded.
 */
package com.bridefen.android.ads;

/**
 * <p>
 * AdConfig单例持有类
 * </p>
 *
 */
class AdConfigHolder {
	static AdConfig INSTANCE = new AdConfig();
	
	private AdConfigHolder() {
		
	}
}
