/*
 * Reloads the page on click unless the refresh button's tag is true. The tag marks a refresh in
 * progress and is set back to false by WebSettingView.stopRefreshAnimation.
 */
package com.bridefen.android.screen.phone.web;

import android.view.View;

import com.bridefen.android.screen.phone.resources.R;

class RefreshListener implements View.OnClickListener {

	private final WebSettingView settingView;

	RefreshListener(WebSettingView settingView) {
		this.settingView = settingView;
	}

	@Override
	public void onClick(View v) {
		if (settingView.navigator != null && !(Boolean) settingView.refreshWebViewButton.getTag()) {
			settingView.navigator.reload();
			settingView.refreshWebViewButton.setImageResource(R.drawable.webview_refresh_click);
			settingView.refreshWebViewButton.setTag(true);
			settingView.startRefreshAnimation();
		}

	}
}
