// Stand-in for the Sina Weibo SDK's user API (not served by any registry), written from
// ShareWeibo.fetchUserInfo. No user directory is rebuilt: the user shown is named by its uid.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI extends WeiboAPI {

	public UsersAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void show(long uid, RequestListener listener) {
		if (!checkToken(listener)) {
			return;
		}
		try {
			listener.onComplete(new JSONObject().put("id", uid)
					.put("screen_name", String.valueOf(uid)).toString());
		} catch (JSONException e) {
			listener.onError(new WeiboException(e.getMessage()));
		}
	}
}
