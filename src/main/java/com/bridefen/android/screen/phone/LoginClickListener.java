/*
 * Click handler for the login button of the download login dialog. It dismisses the dialog if it
 * is showing, then calls openSetting on the activity, which must be a HomeActivity or the cast
 * throws ClassCastException.
 */
package com.bridefen.android.screen.phone;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bridefen.android.screen.phone.home.HomeActivity;

class LoginClickListener implements View.OnClickListener{
	
	private final Dialog dialog;
	private final Activity activity;
	
	LoginClickListener(Dialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		((HomeActivity)activity).openSetting();
	}

}
