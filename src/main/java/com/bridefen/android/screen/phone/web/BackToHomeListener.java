/*
 * On click, opens the home screen and finishes the web activity. It then applies the
 * left-in/right-out transition, which must follow startActivity and finish to take effect.
 */
package com.bridefen.android.screen.phone.web;

import android.content.Intent;
import android.view.View;

import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.android.screen.phone.resources.R;

class BackToHomeListener implements View.OnClickListener {

	private final WebActivity activity;

	BackToHomeListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intentHome = new Intent(activity, HomeActivity.class);
		activity.startActivity(intentHome);
		activity.finish();
		activity.overridePendingTransition(R.anim.vc_fa_activity_left_in, R.anim.vc_fa_activity_right_out);
	}

}
