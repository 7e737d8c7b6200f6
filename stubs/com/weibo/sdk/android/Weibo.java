// Stand-in for the Sina Weibo SDK's entry class (not served by any registry): ShareWeibo reads
// only the address of the authorize page that its sign-in WebView opens.
package com.weibo.sdk.android;

public final class Weibo {

	public static final String URL_OAUTH2_ACCESS_AUTHORIZE = "https://api.weibo.com/oauth2/authorize";

	private Weibo() {
	}
}
