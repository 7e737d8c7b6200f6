/*
 * Closes the dismissable alert when Back reaches it and reports that key as handled; any other key
 * is left to the dialog's normal handling.
 */
package com.bridefen.android.vcpaper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on CommonActivity's dismissable alert closes only the alert. */
class DismissKeyListener implements DialogInterface.OnKeyListener {
	private final CommonActivity activity;
	private final AlertDialog dialog;

	DismissKeyListener(CommonActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
		// Returning false passes the key on, so only Back is intercepted here.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		dialog.dismiss();
		return true;
	}
}
