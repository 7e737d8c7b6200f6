/*
 * Closes the dialog when back is pressed and returns true, so no other back handling runs. All
 * other key events return false.
 */
package com.bridefen.android.screen.phone;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DismissOnBackListener implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (dialog != null) {
				dialog.dismiss();
			}
			return true;
		}
		return false;
	}

	public DismissOnBackListener() {
	}

}
