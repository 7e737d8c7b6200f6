/*
 * Handles the header back button: it starts HomeActivity, finishes the shelf activity and plays
 * the same left-in/right-out animation as the back key. Unlike the back key, it opens the home
 * screen explicitly.
 */
package com.bridefen.android.screen.phone.shelf;

import android.content.Intent;
import android.view.View;

import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.android.screen.phone.resources.R;

class ShelfBackListener implements View.OnClickListener {
	final ShelfActivity activity;

	ShelfBackListener(final ShelfActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.vc_fa_activity_left_in, R.anim.vc_fa_activity_right_out);
	}
}
