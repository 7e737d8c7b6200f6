// Stand-in for the Tencent Weibo SDK's status API (not served by any registry), written from
// AddStatusThread and AddPicStatusThread. The service is not rebuilt: a post answers at once,
// without any network, in the JSON form TencentWeiboShare reads (ret and errcode 0 on success);
// a missing token, an empty text or a missing image fails with an exception.
package com.tencent.weibo.api;

import android.text.TextUtils;

import com.tencent.weibo.oauthv2.OAuthV2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class TAPI {

	private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

	private boolean shutDown;

	/** The API version names the service's answer form; this stand-in has one. */
	public TAPI(String version) {
	}

	/**
	 * The format is ignored and the answer is always JSON here, unlike the SDK, which answers in
	 * the format asked for.
	 */
	public String add(OAuthV2 oauth, String format, String content, String clientIp) throws Exception {
		return post(oauth, content, null);
	}

	public String addPic(OAuthV2 oauth, String format, String content, String clientIp,
			String picPath) throws Exception {
		if (picPath == null || !new File(picPath).isFile()) {
			throw new FileNotFoundException(picPath);
		}
		return post(oauth, content, picPath);
	}

	/** After this the client takes no more calls. */
	public void shutdownConnection() {
		shutDown = true;
	}

	private String post(OAuthV2 oauth, String content, String picPath)
			throws IOException, JSONException {
		if (shutDown) {
			throw new IOException("connection shut down");
		}
		if (oauth == null || TextUtils.isEmpty(oauth.getAccessToken())) {
			throw new IOException("not authorised");
		}
		if (TextUtils.isEmpty(content)) {
			throw new IllegalArgumentException("status text is empty");
		}
		JSONObject data = new JSONObject().put("id", String.valueOf(lastId.incrementAndGet()))
				.put("time", System.currentTimeMillis() / 1000);
		if (picPath != null) {
			data.put("pic", new File(picPath).getName());
		}
		return new JSONObject().put("ret", 0).put("errcode", 0).put("msg", "ok")
				.put("data", data).toString();
	}
}
