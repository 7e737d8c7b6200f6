/*
 * Steps the navigator back and sets the back image from whether more history remains; without a
 * navigator the click does nothing.
 */
package com.bridefen.android.screen.phone.web;

import android.view.View;

class GoBackListener implements View.OnClickListener {

	private final WebSettingView settingView;

	GoBackListener(WebSettingView settingView) {
		this.settingView = settingView;
	}

	@Override
	public void onClick(View v) {
		if (this.settingView.navigator != null) {
			this.settingView.setBackEnabled(settingView.navigator.goBack());
		}
	}

}
