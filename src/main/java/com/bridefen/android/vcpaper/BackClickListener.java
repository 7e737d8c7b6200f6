package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.view.View;

/** The back button of a paper screen. */
class BackClickListener implements View.OnClickListener {
	private final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Finishing returns to the previous screen.
		activity.finish();
	}
}
