/*
 * Drives Renren sharing: it builds the implicit-grant authorize URL, interprets the redirect URL
 * it is given, and starts worker threads that store a new token or publish a status or photo. The
 * Renren client field is created by getAuthorizeUrl, or lazily by isAuthorized and logout, and
 * those threads share it. Each outcome is reported to the auth listener or share callback and also
 * posts a toast through the handler.
 */
package com.bridefen.share;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.renren.api.connect.android.Renren;
import com.renren.api.connect.android.Util;
import com.renren.api.connect.android.exception.RenrenAuthError;
import com.renren.api.connect.android.exception.RenrenError;

public class RenrenShare extends ShareAbstract {

	/**
	 * Shared with the publish and token-update threads; sendStatus and sendStatusWithPic make sure
	 * it is set by calling isAuthorized first.
	 */
	Renren renren;

	public RenrenShare(Context context) {
		super(context);

		appId = context.getString(ResourceIds.renren_app_id);
		consumerKey = context.getString(ResourceIds.renren_api_key);
		consumerSecret = context.getString(ResourceIds.renren_secret_key);
		redirectUrl = "http://graph.renren.com/oauth/login_success.html";
	}

	@Override
	public String getAuthorizeUrl() {
		// A fresh client replaces any earlier one each time authorization starts.
		renren= new Renren(consumerKey, consumerSecret, appId, context);
		
		Bundle bundle = new Bundle();
		bundle.putString("client_id", consumerKey);
		bundle.putString("redirect_uri", "http://graph.renren.com/oauth/login_success.html");
		bundle.putString("response_type", "token");
		bundle.putString("display", "touch");
		// The scopes are joined with single spaces into "status_update photo_upload publish_feed".
		bundle.putString("scope", TextUtils.join(" ", new String[] {
				"status_update", 
				"photo_upload",
				"publish_feed", }));
		
		// response_type "token" asks for the token in the redirect URL itself, which
		// handleAuthorizeRedirect then parses.
		return "https://graph.renren.com/oauth/authorize?" + Util.encodeUrl(bundle);
	}

	@Override
	public void handleAuthorizeRedirect(String url) {
		// Only two redirect forms are handled; any other URL is ignored and no listener is called.
		if (url.startsWith("http://graph.renren.com/oauth/login_success.html")) {
			Bundle bundle = Util.parseUrl(url);
			String errorString = bundle.getString("error");
			if (errorString != null) {
				// access_denied and login_denied both count as a cancel and differ only in the
				// toast; other error codes become a RenrenAuthError.
				if ("access_denied".equalsIgnoreCase(errorString)) {
					authListener.onCancel();
					
					handler.post(new ToastRunnable(this, ResourceIds.share_auth_denied));
				} else if ("login_denied".equalsIgnoreCase(errorString)) {
					authListener.onCancel();
					
					handler.post(new ToastRunnable(this, ResourceIds.share_auth_cancel));
				} else {
					String errorMessage = bundle.getString("error_description");
					String errorUri = bundle.getString("error_uri");
					authListener.onError(new RenrenAuthError(errorString, errorMessage, errorUri));
					
					handler.post(new ToastRunnable(this, ResourceIds.share_auth_error));
				}
			} else {
				final String accessToken = bundle.getString("access_token");
				// A success redirect without access_token calls no listener at all.
				if (accessToken != null) {
					Log.d("Renren-SDK", "Success obtain access_token");
					
					// The token is applied on a worker thread, which reports completion to the
					// auth listener.
					new RenrenTokenUpdateThread(this, accessToken, bundle).start();
				}
			}
		} else if (url.startsWith("rrconnect://cancel")) {
			Bundle urlBundle = Util.parseUrl(url);
			String errorString = urlBundle.getString("errMsg");
			// If errMsg is present it is an error; if it is absent the redirect is treated as a
			// cancel.
			if (errorString != null) {
				authListener.onError(new RenrenError(errorString));
				
				handler.post(new ToastRunnable(this, ResourceIds.share_auth_error));
			} else {
				authListener.onCancel();
				
				handler.post(new ToastRunnable(this, ResourceIds.share_auth_cancel));
			}
		}
	}

	@Override
	public boolean isAuthorized() {
		// Creating the client here means the publish threads started after this check never see a
		// null client.
		if (renren == null) {
			renren = new Renren(consumerKey, consumerSecret, appId, context);
		}
		return renren.isAccessTokenValid() && renren.isSessionKeyValid();
	}

	@Override
	public void sendStatus(String text, ShareCallback listener) {
		// Without authorization the callback gets onShareCancel rather than an error, and nothing
		// is sent.
		if(!isAuthorized()){
			listener.onShareCancel();
			
			handler.post(new ToastRunnable(this, ResourceIds.share_not_authorized));
		}else{
			new RenrenPublishStatusThread(this, text, listener).start();
		}
	}

	@Override
	public void sendStatusWithPic(String text, String imagePath, ShareCallback listener) {
		if(!isAuthorized()){
			listener.onShareCancel();
			
			handler.post(new ToastRunnable(this, ResourceIds.share_not_authorized));
		}else {
			new RenrenPublishPhotoThread(this, text, imagePath, listener).start();
		}
	}

	@Override
	public Bundle getTokenBundle() {
		return ShareTokenStore.getRenrenBundle(context);
	}

	@Override
	public boolean logout() {
		if (renren == null) {
			renren = new Renren(consumerKey, consumerSecret, appId, context);
		}
		
		renren.logout(context);
		return true;
	}
}
