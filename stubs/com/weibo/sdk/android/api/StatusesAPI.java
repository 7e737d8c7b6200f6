// Stand-in for the Sina Weibo SDK's status API (not served by any registry), written from
// ShareWeibo: posts a status, with or without an image, answering as WeiboAPI says.
package com.weibo.sdk.android.api;

import android.text.TextUtils;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI extends WeiboAPI {

	public StatusesAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		post(content, null, lat, lon, listener);
	}

	/** Posts with the image at imagePath; a missing image is reported as an I/O failure. */
	public void upload(String content, String imagePath, String lat, String lon,
			RequestListener listener) {
		if (imagePath == null || !new File(imagePath).isFile()) {
			listener.onIOException(new FileNotFoundException(imagePath));
			return;
		}
		post(content, imagePath, lat, lon, listener);
	}

	private void post(String content, String imagePath, String lat, String lon,
			RequestListener listener) {
		if (!checkToken(listener)) {
			return;
		}
		if (TextUtils.isEmpty(content)) {
			listener.onError(new WeiboException("status text is empty"));
			return;
		}
		try {
			JSONObject status = new JSONObject();
			status.put("id", nextId());
			status.put("text", content);
			status.put("lat", lat);
			status.put("long", lon);
			if (imagePath != null) {
				status.put("pic", new File(imagePath).getName());
			}
			// The listener is called on the caller's thread here, unlike the SDK, which calls it
			// from its request thread.
			listener.onComplete(status.toString());
		} catch (JSONException e) {
			listener.onError(new WeiboException(e.getMessage()));
		}
	}
}
