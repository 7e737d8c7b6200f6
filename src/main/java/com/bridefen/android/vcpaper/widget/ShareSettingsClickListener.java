package com.bridefen.android.vcpaper.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.vcpaper.ShareSettingActivity;

/**
 * Opens ShareSettingActivity from the menu, with the enter animation and no exit animation.
 */
class ShareSettingsClickListener implements View.OnClickListener {
	final MenuHolder menu;

	ShareSettingsClickListener(MenuHolder _menu) {
		menu = _menu;
	}

	/**
	 * The cast below requires menu.context to be an Activity. The activity starts before the cast,
	 * so a wrong context fails only after the launch.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(menu.context, ShareSettingActivity.class);
		menu.context.startActivity(intent);
		((Activity)menu.context).overridePendingTransition(AnimIds.activityEnter, 0);
	}
}
