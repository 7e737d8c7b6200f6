// Stand-in for the Sina Weibo SDK's access token (not served by any registry), written from
// ShareWeibo: a token with an absolute expiry time in ms, valid while non-empty and unexpired.
package com.weibo.sdk.android;

import android.text.TextUtils;

public class Oauth2AccessToken {

	private String token = "";
	private String refreshToken = "";
	private long expiresTime;

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	/** Sets the expiry from a lifetime in seconds counted from now; a missing one leaves it. */
	public void setExpiresIn(String expiresInSeconds) {
		if (!TextUtils.isEmpty(expiresInSeconds)) {
			expiresTime = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000L;
		}
	}
}
