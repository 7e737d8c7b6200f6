/*
 * Shows AuthActivity's progress dialog. onLoadStart posts it through runOnUiThread so the dialog
 * is touched only on the UI thread.
 */
package com.bridefen.android.reader.share;

class ShowLoadingRunnable implements Runnable {

	final AuthActivity activity;
	
	ShowLoadingRunnable(AuthActivity authactivity){
		this.activity = authactivity;
	}

	@Override
	public void run() {
		activity.progressDialog.show();
	}

}
