/*
 * Makes the back key on the alert close both the alert and the activity behind it.
 */
package com.bridefen.android.vcpaper;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on CommonActivity's alert closes the alert and the screen. */
class BackKeyListener implements DialogInterface.OnKeyListener {
	private final CommonActivity activity;

	BackKeyListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning false leaves every other key to the dialog's normal handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		dialog.dismiss();
		activity.finish();
		return true;
	}
}
