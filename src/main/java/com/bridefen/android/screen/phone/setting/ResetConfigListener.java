/*
 * Resets the stored read settings, then clears and rebuilds the rows so each one reads its value
 * from AppConfig again; buildConfigViews only appends, so the clear has to come first.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;

import com.bridefen.android.screen.phone.AppConfig;

class ResetConfigListener implements View.OnClickListener {
	final TestConfigFragment owner;
	ResetConfigListener(TestConfigFragment f) {
		owner = f;
	}

	@Override
	public void onClick(View v) {
		AppConfig.resetReadConfig(owner.getActivity());
		owner.container.removeAllViews();
		owner.buildConfigViews();
	}
}
