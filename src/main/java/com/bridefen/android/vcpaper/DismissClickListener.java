package com.bridefen.android.vcpaper;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** The OK button of CommonActivity's dismissable alert: closes only the alert. */
class DismissClickListener implements DialogInterface.OnClickListener {
	private final CommonActivity activity;
	private final AlertDialog dialog;

	DismissClickListener(CommonActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		// Dismisses the stored dialog, the one this button belongs to; the screen stays open.
		dialog.dismiss();
	}
}
