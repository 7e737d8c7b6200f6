/*
 * Key handler for AuthActivity's progress dialog: any key event, not just back, tears down the
 * login screen via closeAuth, and returning false leaves the event unconsumed.
 */
package com.bridefen.android.reader.share;

import android.content.DialogInterface;
import android.view.KeyEvent;

class AuthKeyListener implements android.content.DialogInterface.OnKeyListener {

	final AuthActivity activity;
	
	AuthKeyListener(AuthActivity authactivity){
		this.activity = authactivity;
	}


	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		activity.closeAuth();
		return false;
	}

}
