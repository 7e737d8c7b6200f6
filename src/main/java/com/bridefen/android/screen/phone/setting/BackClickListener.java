/*
 * Closes the SettingActivity on click and plays a left-in, right-out transition.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;

import com.bridefen.android.screen.phone.resources.R;

class BackClickListener implements View.OnClickListener {
	final SettingActivity host;

	BackClickListener(SettingActivity host) {
		this.host = host;
	}

	public void onClick(View v) {
		this.host.finish();
		// Called right after finish() so the closing activity uses these animations.
		this.host.overridePendingTransition(R.anim.vc_fa_activity_left_in,
				R.anim.vc_fa_activity_right_out);
	}
}
