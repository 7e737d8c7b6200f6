// Stand-in for the Facebook SDK 3.x graph request (not served as a plain jar), written from
// FacebookShare and its callbacks. The graph service is not rebuilt: a request answers on the
// main thread without any network, with an error unless its session is open and unexpired, else
// with the id of the new post.
package com.facebook;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.model.GraphObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

	private final Session session;
	private final String message;
	private final File photo;
	private final Callback callback;

	private Request(Session session, String message, File photo, Callback callback) {
		this.session = session;
		this.message = message;
		this.photo = photo;
		this.callback = callback;
	}

	public static Request newStatusUpdateRequest(Session session, String message, Callback callback) {
		return new Request(session, message, null, callback);
	}

	public static Request newUploadPhotoRequest(Session session, String caption, File file,
			Callback callback) throws FileNotFoundException {
		if (file == null || !file.isFile()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		return new Request(session, caption, file, callback);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Response response = execute();
				if (callback != null) {
					callback.onCompleted(response);
				}
			}
		});
	}

	private Response execute() {
		if (session == null || TextUtils.isEmpty(session.getAccessToken())
				|| session.getState().isClosed() || !session.getExpirationDate().after(new Date())) {
			return new Response(null, new FacebookRequestError("the session is not open"));
		}
		if (photo == null && TextUtils.isEmpty(message)) {
			return new Response(null, new FacebookRequestError("the status message is empty"));
		}
		try {
			// The post id is a counter seeded from the clock, where the graph service gives its
			// own ids.
			JSONObject post = new JSONObject().put("id", String.valueOf(lastId.incrementAndGet()));
			return new Response(new GraphObject(post), null);
		} catch (JSONException e) {
			return new Response(null, new FacebookRequestError(e.getMessage()));
		}
	}
}
