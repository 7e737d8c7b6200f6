/*
 * Makes the About page's new-version marker visible. It is posted through that view, so it runs on
 * the main thread.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;

class ShowNewVersionRunnable implements Runnable {
	final UpdateCheckCallback host;

	ShowNewVersionRunnable(UpdateCheckCallback host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.host.newVersionView.setVisibility(View.VISIBLE);
	}
}
