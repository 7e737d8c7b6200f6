package com.bridefen.android.vcpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Closes the paper screen when the app broadcasts CommonActivity.EXIT_APP. */
class ExitReceiver extends BroadcastReceiver {
	private final CommonActivity activity;

	ExitReceiver(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every broadcast this receiver gets closes the screen; the intent is not checked.
		activity.finish();
	}
}
