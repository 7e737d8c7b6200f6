// Stand-in for the Tencent Weibo SDK's OAuth2 helpers (not served by any registry), written from
// TencentWeiboShare: the implicit-grant authorize address, and reading the redirect's fragment.
package com.tencent.weibo.oauthv2;

import android.net.Uri;
import android.text.TextUtils;

public final class OAuthV2Client {

	private static final String AUTHORIZE_URL = "https://open.t.qq.com/cgi-bin/oauth2/authorize";

	private OAuthV2Client() {
	}

	public static String generateImplicitGrantUrl(OAuthV2 oauth) {
		return AUTHORIZE_URL + "?client_id=" + Uri.encode(oauth.getClientId())
				+ "&response_type=token&redirect_uri=" + Uri.encode(oauth.getRedirectUri());
	}

	/**
	 * Reads "access_token=...&expires_in=...&openid=...&openkey=...&refresh_token=..." into oauth.
	 * Status becomes 0 with a token and its lifetime, 2 otherwise; returns whether it is 0.
	 */
	public static boolean parseAccessTokenAndOpenId(String fragment, OAuthV2 oauth) {
		for (String pair : fragment.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			String key = pair.substring(0, eq);
			String value = Uri.decode(pair.substring(eq + 1));
			if (key.equals("access_token")) {
				oauth.setAccessToken(value);
			} else if (key.equals("expires_in")) {
				oauth.setExpiresIn(value);
			} else if (key.equals("refresh_token")) {
				oauth.setRefreshToken(value);
			} else if (key.equals("openid")) {
				oauth.setOpenid(value);
			} else if (key.equals("openkey")) {
				oauth.setOpenkey(value);
			}
		}
		boolean ok = !TextUtils.isEmpty(oauth.getAccessToken())
				&& !TextUtils.isEmpty(oauth.getExpiresIn());
		oauth.setStatus(ok ? 0 : 2);
		return ok;
	}
}
