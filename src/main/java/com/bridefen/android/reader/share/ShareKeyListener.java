/*
 * Key handler for ShareActivity's progress dialog: releasing the back key closes the whole share
 * screen and consumes the event, and other keys are left unhandled.
 */
package com.bridefen.android.reader.share;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ShareKeyListener implements android.content.DialogInterface.OnKeyListener {

	final ShareActivity activity;
	
	ShareKeyListener(ShareActivity shareactivity){
		this.activity = shareactivity;
	}


	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ( (keyCode == KeyEvent.KEYCODE_BACK) &&
				(event.getAction() == KeyEvent.ACTION_UP)) {
			activity.finish();
			return true;
		}
		return false;
	}

}
