/*
 * Restores the debug config defaults, rebuilds the DebugFragment rows from the restored values,
 * and then runs an UploadTask.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;

import com.bridefen.android.screen.phone.AppConfig;

class ResetAllClickListener implements View.OnClickListener {
	final DebugFragment host;

	ResetAllClickListener(DebugFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		AppConfig.resetDebugConfig(host.getActivity());
		// Cleared first because buildViews appends rows without removing the old ones.
		host.container.removeAllViews();
		host.buildViews();
		new UploadTask(host).execute(new Void[0]);
	}
}
