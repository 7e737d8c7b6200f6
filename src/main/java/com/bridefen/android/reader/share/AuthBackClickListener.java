/*
 * Back button for AuthActivity: steps back through the login page's history, and closes the screen
 * once no earlier page remains.
 */
package com.bridefen.android.reader.share;

import android.view.View;

class AuthBackClickListener implements android.view.View.OnClickListener {

	final AuthActivity activity;
	
	AuthBackClickListener(AuthActivity authactivity){
		this.activity = authactivity;
	}


	@Override
	public void onClick(View v) {
		if(activity.webView.canGoBack()){
			activity.webView.goBack();
		} else {
			activity.finish();
		}
		
	}

}
