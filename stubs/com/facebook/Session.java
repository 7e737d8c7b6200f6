// Stand-in for the Facebook SDK 3.x session (served only as an .aar, without the calls this code
// makes), written from FacebookShare. Sign-in is not rebuilt: a session opens with the token the
// app's own redirect flow got, keeps it in a cache that openActiveSessionFromCache reads back,
// and reports state changes to its callback.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Date;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class Builder {

		private final Context context;

		public Builder(Context context) {
			this.context = context;
		}

		/** The app id names the app to the graph service, which is not there. */
		public Builder setApplicationId(String applicationId) {
			return this;
		}

		public Session build() {
			return new Session(context);
		}
	}

	private static final String CACHE = "facebook_session_cache";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_EXPIRES = "expires";
	private static Session activeSession;

	private final SharedPreferences cache;
	private SessionState state = SessionState.CREATED;
	private AccessToken accessToken;
	private StatusCallback callback;

	private Session(Context context) {
		this.cache = context.getApplicationContext().getSharedPreferences(CACHE, Context.MODE_PRIVATE);
	}

	public static synchronized Session getActiveSession() {
		return activeSession;
	}

	public static synchronized void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Opens the cached token as the active session, or returns null when none is unexpired. */
	public static Session openActiveSessionFromCache(Context context) {
		Session session = new Session(context);
		String token = session.cache.getString(KEY_TOKEN, null);
		Date expires = new Date(session.cache.getLong(KEY_EXPIRES, 0));
		if (TextUtils.isEmpty(token) || !expires.after(new Date())) {
			return null;
		}
		session.open(AccessToken.createFromExistingAccessToken(token, expires, null, null, null), null);
		setActiveSession(session);
		return session;
	}

	/** Opens with the token, or reopens with a new one; an expired token closes the session. */
	public void open(AccessToken token, StatusCallback callback) {
		if (callback != null) {
			this.callback = callback;
		}
		if (token == null || !token.getExpires().after(new Date())) {
			changeState(SessionState.CLOSED, new FacebookAuthorizationException("access token expired"));
			return;
		}
		accessToken = token;
		cache.edit().putString(KEY_TOKEN, token.getToken())
				.putLong(KEY_EXPIRES, token.getExpires().getTime()).commit();
		changeState(state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED
				? SessionState.OPENED_TOKEN_UPDATED : SessionState.OPENED, null);
	}

	public void closeAndClearTokenInformation() {
		accessToken = null;
		cache.edit().clear().commit();
		changeState(SessionState.CLOSED, null);
	}

	/** Closes the session and keeps the cached token. */
	public void close() {
		changeState(SessionState.CLOSED, null);
	}

	public SessionState getState() {
		return state;
	}

	public String getAccessToken() {
		return accessToken == null ? null : accessToken.getToken();
	}

	/** The token's expiry; the epoch when there is none. */
	public Date getExpirationDate() {
		return accessToken == null ? new Date(0) : accessToken.getExpires();
	}

	private void changeState(SessionState newState, Exception exception) {
		state = newState;
		if (callback != null) {
			// The callback runs at once on the calling thread, inside open or close, where the SDK
			// posts it through a handler.
			callback.call(this, newState, exception);
		}
	}
}
