package com.bridefen.android.vcpaper;

import android.view.View;

/** The back button of the share settings. */
class ShareSettingBackListener implements View.OnClickListener {
	private final ShareSettingActivity activity;

	ShareSettingBackListener(ShareSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
