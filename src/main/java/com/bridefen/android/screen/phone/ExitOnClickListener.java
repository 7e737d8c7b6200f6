/*
 * Dialog button listener that dismisses the dialog and then finishes the given activity, so
 * confirming also closes the screen behind it.
 */
package com.bridefen.android.screen.phone;

import android.app.Activity;
import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener{
	private final Activity activity;

	ExitOnClickListener(Activity activity) {
		this.activity = activity;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			dialog.dismiss();
		}
		activity.finish();
	}

}
