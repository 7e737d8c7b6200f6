/*
 * Runs on the UI thread after a login page loads: closes AuthActivity's progress dialog if it is
 * showing and reveals the hidden web view.
 */
package com.bridefen.android.reader.share;

import android.view.View;

class HideLoadingRunnable implements Runnable {

	final AuthActivity activity;
	
	HideLoadingRunnable(AuthActivity authactivity){
		this.activity = authactivity;
	}

	@Override
	public void run() {
		if(activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();
		}
		activity.webView.setVisibility(View.VISIBLE);
	}

}
