/*
 * TitleSetter that writes titles into SettingDetailsActivity's titleText.
 */
package com.bridefen.android.screen.phone.setting;

class DetailsTitleSetter implements TitleSetter {
	final SettingDetailsActivity host;

	DetailsTitleSetter(SettingDetailsActivity host) {
		this.host = host;
	}

	public void setTitle(String title) {
		// A null or empty title is ignored and the current text stays.
		if (title != null && !"".equals(title)) {
			this.host.titleText.setText(title);
		}
	}
}
