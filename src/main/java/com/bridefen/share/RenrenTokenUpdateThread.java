/*
 * Applies a newly obtained Renren access token off the UI thread. It logs the owner's client out,
 * updates the token, then reports onComplete with the redirect's parameter bundle and posts a
 * success toast. Any exception becomes a RenrenAuthError built from the exception's class name,
 * message and string form.
 */
package com.bridefen.share;

import android.os.Bundle;

import com.renren.api.connect.android.exception.RenrenAuthError;

class RenrenTokenUpdateThread extends Thread {
	
	final RenrenShare owner;
	private final String accessToken;
	private final Bundle tokenBundle;

	RenrenTokenUpdateThread(RenrenShare owner, String accessToken, Bundle bundle) {
		super();
		this.owner = owner;
		this.accessToken = accessToken;
		this.tokenBundle = bundle;
	}

	@Override
	public void run() {
		try {
			owner.renren.logout(owner.context);
			owner.renren.updateAccessToken(accessToken);
			owner.authListener.onComplete(tokenBundle);
			
			owner.handler.post(new ToastRunnable(owner, ResourceIds.share_auth_success));
			
		} catch (Exception e) {
			e.printStackTrace();
			owner.authListener.onError(new RenrenAuthError(e.getClass().getName(), e.getMessage(), e.toString()));
			
			owner.handler.post(new ToastRunnable(owner, ResourceIds.share_auth_error));
		}
	}
}
