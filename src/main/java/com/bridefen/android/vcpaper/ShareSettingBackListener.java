package com.bridefen.android.vcpaper;

import android.view.View;

/**
 * The title bar's back button: closes the share settings.
 */
class ShareSettingBackListener implements View.OnClickListener {

    final ShareSettingActivity activity;

    ShareSettingBackListener(ShareSettingActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	// Closes the share settings and returns to the screen that opened them.
	activity.finish();
    }
}
