// Stand-in for the analytics SDK's credential settings (not served by any registry), set by
// AdConfig; kept in memory, since nothing is sent.
package com.analytics.sdk;

public final class TokenStore {

	private static String appId;
	private static String sdkKey;

	private TokenStore() {
	}

	public static synchronized void setAppId(String id) {
		appId = id;
	}

	public static synchronized void setSdkKey(String key) {
		sdkKey = key;
	}
}
