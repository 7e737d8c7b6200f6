/*
 * Restores the test config defaults and rebuilds TestFragment's rows so they show the restored
 * values. Unlike the debug reset, it starts no upload.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;

import com.bridefen.android.screen.phone.AppConfig;

class ResetClickListener implements View.OnClickListener {
	final TestFragment host;

	ResetClickListener(TestFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		AppConfig.resetTestConfig(host.getActivity());
		// Cleared first because buildViews only appends views.
		host.container.removeAllViews();
		host.buildViews();
	}
}
