/*
 * TitleSetter that writes non-empty titles into SettingActivity's titleText; a null or empty title
 * leaves the text unchanged.
 */
package com.bridefen.android.screen.phone.setting;

class SettingTitleSetter implements TitleSetter {
	final SettingActivity host;

	SettingTitleSetter(SettingActivity host) {
		this.host = host;
	}

	public void setTitle(String title) {
		if (title != null && !"".equals(title)) {
			this.host.titleText.setText(title);
		}
	}
}
