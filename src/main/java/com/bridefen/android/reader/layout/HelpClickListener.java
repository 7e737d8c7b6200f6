package com.bridefen.android.reader.layout;

import android.content.Intent;
import android.view.View;

import com.bridefen.android.screen.phone.setting.SettingActivity;
import com.bridefen.android.screen.phone.setting.SettingDetailsActivity;

/**
 * The launcher menu's help button: opens the app's help page (page 2 of the settings details).
 */
class HelpClickListener implements View.OnClickListener {
	final LauncherMenu owner;

	HelpClickListener(LauncherMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Uses the tapped view's context, so the owner menu is not needed to start the screen.
		v.getContext().startActivity(new Intent(v.getContext(), SettingDetailsActivity.class)
				.putExtra(SettingActivity.TAG_INDEX, 2));
	}
}
