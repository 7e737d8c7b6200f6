/*
 * Opens ShareContentActivity with extras marking a default, web-origin share. When a navigator is
 * set, it also adds the page title and URL under content_name.
 */
package com.bridefen.android.screen.phone.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridefen.android.screen.phone.share.ShareContentActivity;

class ShareClickListener implements View.OnClickListener {

	private final WebSettingView settingView;

	private final Context context;

	ShareClickListener(WebSettingView settingView, Context context) {
		this.settingView = settingView;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, ShareContentActivity.class);
		Bundle extras = new Bundle();
		extras.putBoolean("is_default", true);
		extras.putBoolean("is_web", true);
		// Without a navigator content_name is absent, and getShareContent can itself return null
		// when both the title and the URL are empty.
		if (settingView.navigator != null) {
			extras.putString("content_name", settingView.navigator.getShareContent());
		}
		intent.putExtras(extras);
		context.startActivity(intent);
	}

}
