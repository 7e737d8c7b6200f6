package com.bridefen.android.vcpaper;

import android.content.DialogInterface;

/** The OK button of CommonActivity's alert: closes the alert. */
class OkClickListener implements DialogInterface.OnClickListener {
	private final CommonActivity activity;

	OkClickListener(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closes only the dialog that was clicked.
		dialog.dismiss();
	}
}
