// Stand-in for the Sina Weibo SDK's API base (not served by any registry). The Weibo service is
// not rebuilt: a call answers its listener at once, without any network, with an error while the
// token is missing or expired, else with the JSON of what was posted or asked for.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.util.concurrent.atomic.AtomicLong;

public abstract class WeiboAPI {

	private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

	protected final Oauth2AccessToken accessToken;

	protected WeiboAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/** Tells the listener and returns false when there is no valid token. */
	protected boolean checkToken(RequestListener listener) {
		if (accessToken == null || !accessToken.isSessionValid()) {
			listener.onError(new WeiboException("access token is missing or expired"));
			return false;
		}
		return true;
	}

	protected static long nextId() {
		return lastId.incrementAndGet();
	}
}
