package com.bridefen.android.ads;

import android.content.Context;
import android.util.Log;

import com.analytics.sdk.ShareResultHandler;
import com.analytics.sdk.TokenStore;
import com.bridefen.android.ad.ResourceIds;

/**
 * <p>
 * 第三方广告配置类
 * </p>
 * 
 *
 */
public class AdConfig {

	/**
	 * tag
	 */
	private static final String TAG = "ThirdAdConfig";
	
	/**
	 * debug is used
	 */
	private static final boolean DEBUG = true;
	
	/**
	 * is sdk enabled
	 */
	public static boolean sdkEnabled = false;
	
	/**
	 * is logging enabled 
	 */
	public static boolean loggingEnabled = false;
	
	/**
	 * get ad config instance
	 * @param context
	 * @return the shared instance, or null when the third ad config is disabled
	 */
	public static AdConfig getInstance(Context context) {
		// Returns the shared instance only when the resource parses as true, ignoring case; any
		// other text, including empty, gives null, so callers must check for null.
		if (Boolean.parseBoolean(context.getString(ResourceIds.adConfigEnabled))) {
			return AdConfigHolder.INSTANCE;
		}
		return null;
	}
	
	public AdConfig() {
		if (DEBUG) {
			Log.d(TAG, "Third ad instance ... ");
		}
	}
	
	public void initialize(Context context) {
		// Both flags must be set before the apply steps below, which read them. Until this runs,
		// both stay false and every PageTracker dispatch does nothing.
		sdkEnabled = Boolean.parseBoolean(context.getString(ResourceIds.sdkEnabled));
		loggingEnabled = Boolean.parseBoolean(context.getString(ResourceIds.loggingEnabled));
		applySdkSettings(context);
		applyDebugSettings(context);
	}
	
	/**
	 * apply sdk settings
	 * @param context
	 */
	private void applySdkSettings(Context context) {
		if (sdkEnabled) {
			ShareResultHandler.setDebugMode(true);
			ShareResultHandler.setAutoTrackEnabled(false);
			TokenStore.setAppId(context.getString(ResourceIds.appId));
			TokenStore.setSdkKey(context.getString(ResourceIds.sdkKey));
		}
	}
	
	/**
	 * currently applies no settings for the logging tracker
	 * @param context
	 */
	private void applyDebugSettings(Context context) {
		if (loggingEnabled) {
		}
	}
	
	/**
	 * whether the third ad used
	 * @param context
	 * @return if third ad module enabled return true
	 */
	public static boolean isFeatureEnabled(Context context) {
		// Unlike getInstance, this needs exactly "true"; "TRUE" counts as disabled here.
		return "true".equals(context.getResources().getString(ResourceIds.isFeatureEnabled));
	}
}
