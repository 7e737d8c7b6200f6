/*
 * Back-key counterpart of ExitOnClickListener. On a back press it dismisses the dialog, finishes
 * the activity and consumes the event.
 */
package com.bridefen.android.screen.phone;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

class ExitOnKeyListener implements DialogInterface.OnKeyListener{

	private final Activity activity;
	
	ExitOnKeyListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (dialog != null) {
				dialog.dismiss();
			}
			// The activity is finished even when the dialog is null, so activity must not be null.
			activity.finish();
			return true;
		}
		
		return false;
	}

}
