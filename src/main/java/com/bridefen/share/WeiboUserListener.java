/*
 * Handles the user-info answer requested by ShareWeibo.fetchUserInfo through UsersAPI.show. It
 * reuses ShareWeibo.parseResponse to tell success from a coded error. On success it saves
 * screen_name to ShareTokenStore, where getUserName reads it, and passes the name to the callback.
 * Unlike ShareWeibo's own listener methods, it shows no toasts.
 */
package com.bridefen.share;

import android.text.TextUtils;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface for return the result of current login user info.
 */
class WeiboUserListener implements RequestListener {

	final ShareWeibo weibo;

	private final ShareCallback callback;

	WeiboUserListener(ShareWeibo weibo, ShareCallback callback) {
		this.weibo = weibo;
		this.callback = callback;
	}

	@Override
	public void onComplete(String response) {
		try {
			String msg = weibo.parseResponse(response);

			// error or no content.
			if (TextUtils.isEmpty(response) && TextUtils.isEmpty(msg)) {
				// An empty body ends here without any callback call.
				return;
			}

			// succeeded and has return values.
			if (msg.equals("ok")) {
				try {
					// If screen_name is missing, JSONException is caught just below and the
					// callback is not called at all.
					String userName = new JSONObject(response)
							.getString("screen_name");

					ShareTokenStore.saveSinaName(weibo.context, userName);

					callback.onShareComplete(userName);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				callback.onShareError(new Exception(msg));
			}

		} catch (Exception e) {
			callback.onShareError(e);

			e.printStackTrace();
		}
	}

	@Override
	public void onError(WeiboException e) {
		callback.onShareError(e);

		// When the message maps to text, the callback gets onShareError twice: first with the raw
		// exception, then with one wrapping the mapped message.
		final String msg = weibo.parseResponse(e.getMessage());

		if (!TextUtils.isEmpty(msg)) {
			callback.onShareError(new Exception(msg));
		} else {
			e.printStackTrace();
		}
	}

	@Override
	public void onIOException(IOException e) {
		// The callback is told about I/O failures.
		callback.onShareError(e);

		e.printStackTrace();
	}
}
