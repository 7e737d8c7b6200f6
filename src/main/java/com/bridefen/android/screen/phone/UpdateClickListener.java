package com.bridefen.android.screen.phone;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The update button of the update dialog: closes it and hands the update to the auto-update SDK,
 * as the about screen's update button does.
 */
class UpdateClickListener implements DialogInterface.OnClickListener, com.baidu.autoupdatesdk.j {

	private final Activity activity;

	UpdateClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the activity is handed on, so it is not left on screen.
		dialog.dismiss();
		com.baidu.autoupdatesdk.c.a(activity, this);
	}

	/** The SDK is done with the update. */
	@Override
	public void a() {
	}
}
