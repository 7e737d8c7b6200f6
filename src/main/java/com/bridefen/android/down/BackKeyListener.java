/*
 * Dialog key hook: a back key press closes the dialog.
 */
package com.bridefen.android.down;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (dialog != null) {
				dialog.dismiss();
			}
			// Returning true marks the back key-down as handled; other keys and actions return
			// false.
			return true;
		}
		return false;
	}
}
