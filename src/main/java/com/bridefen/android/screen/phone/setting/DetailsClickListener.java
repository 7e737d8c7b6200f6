/*
 * Click handler that forwards every click to SettingDetailsActivity.popOrFinish().
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;

class DetailsClickListener implements View.OnClickListener {
	final SettingDetailsActivity host;

	DetailsClickListener(SettingDetailsActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		this.host.popOrFinish();
	}
}
