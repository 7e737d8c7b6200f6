// Stand-in for the Renren SDK's client (not served by any registry), written from RenrenShare and
// its threads. Sign-in is not rebuilt: the client is authorised once the app's own redirect flow
// hands it a token through updateAccessToken, which it keeps where ShareTokenStore reads it.
// Publishing answers at once without any network.
package com.renren.api.connect.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renren.api.connect.android.exception.RenrenException;
import com.renren.api.connect.android.photos.PhotoUploadRequestParam;
import com.renren.api.connect.android.photos.PhotoUploadResponseBean;
import com.renren.api.connect.android.status.StatusSetRequestParam;
import com.renren.api.connect.android.status.StatusSetResponseBean;

import java.util.concurrent.atomic.AtomicLong;

public class Renren {

	private static final String PREFS = "renren_sdk_config";
	private static final String KEY_ACCESS_TOKEN = "renren_sdk_config_prop_access_token";
	private static final String KEY_EXPIRE_SECONDS = "renren_sdk_config_prop_expire_secends";
	private static final String KEY_CREATE_TIME = "renren_sdk_config_prop_create_time";
	/** The redirect's lifetime does not reach updateAccessToken, so a token lasts 30 days. */
	private static final long TOKEN_SECONDS = 30L * 24 * 3600;
	private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

	private final SharedPreferences prefs;

	public Renren(String apiKey, String secret, String appId, Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public boolean isAccessTokenValid() {
		long expiry = prefs.getLong(KEY_CREATE_TIME, 0) + prefs.getLong(KEY_EXPIRE_SECONDS, 0) * 1000L;
		return !TextUtils.isEmpty(prefs.getString(KEY_ACCESS_TOKEN, null))
				&& System.currentTimeMillis() < expiry;
	}

	/** The session rests on the access token alone here, so it is valid while the token is. */
	public boolean isSessionKeyValid() {
		return isAccessTokenValid();
	}

	public void updateAccessToken(String accessToken) {
		prefs.edit().putString(KEY_ACCESS_TOKEN, accessToken)
				.putLong(KEY_CREATE_TIME, System.currentTimeMillis())
				.putLong(KEY_EXPIRE_SECONDS, TOKEN_SECONDS).commit();
	}

	public void logout(Context context) {
		prefs.edit().clear().commit();
	}

	public StatusSetResponseBean publishStatus(StatusSetRequestParam param) throws RenrenException {
		checkAuthorised();
		if (TextUtils.isEmpty(param.getStatus())) {
			throw new RenrenException("status is empty");
		}
		return new StatusSetResponseBean(1);
	}

	/** Uploads the photo; a missing file fails as the upload would. */
	public PhotoUploadResponseBean publishPhoto(PhotoUploadRequestParam param) throws RenrenException {
		checkAuthorised();
		if (param.getFile() == null || !param.getFile().isFile()) {
			throw new RenrenException("photo file not found: " + param.getFile());
		}
		return new PhotoUploadResponseBean(lastId.incrementAndGet(), param.getCaption());
	}

	private void checkAuthorised() throws RenrenException {
		if (!isAccessTokenValid()) {
			throw new RenrenException("not authorised");
		}
	}
}
