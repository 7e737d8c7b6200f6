/*
 * Steps the navigator forward and sets the forward image from whether more pages remain ahead;
 * without a navigator the click does nothing.
 */
package com.bridefen.android.screen.phone.web;

import android.view.View;

class GoForwardListener implements View.OnClickListener {

	private final WebSettingView settingView;

	GoForwardListener(WebSettingView settingView) {
		this.settingView = settingView;
	}

	@Override
	public void onClick(View v) {
		if (settingView.navigator != null) {
			settingView.setForwardEnabled(settingView.navigator.goForward());
		}
	}
}
