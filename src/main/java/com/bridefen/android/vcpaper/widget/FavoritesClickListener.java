/*
 * Opens the favorites list screen on click, using the context that MenuHolder.bindMenu stored.
 */
package com.bridefen.android.vcpaper.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.vcpaper.FaviateListActivity;

class FavoritesClickListener implements View.OnClickListener {
	final MenuHolder menu;

	FavoritesClickListener(MenuHolder _menu) {
		menu = _menu;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(menu.context, FaviateListActivity.class);
		// The context must be an Activity, because the transition override that follows casts it.
		menu.context.startActivity(intent);
		((Activity)menu.context).overridePendingTransition(AnimIds.activityEnter, 0);
	}
}
