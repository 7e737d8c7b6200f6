/*
 * Login button handler for the download prompt. It closes the prompt if it is still visible, then
 * opens the settings screen, which requires the activity to be a HomeActivity.
 */
package com.bridefen.android.down;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bridefen.android.screen.phone.home.HomeActivity;

class LoginListener implements View.OnClickListener {

	private final Dialog dialog;
	private final Activity activity;

	LoginListener(Dialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		((HomeActivity) activity).openSetting();
	}
}
