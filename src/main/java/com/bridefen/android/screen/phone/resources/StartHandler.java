/*
 * Shows the start activity's info dialog for a message whose what is 1; messages with any other
 * what are ignored.
 */
package com.bridefen.android.screen.phone.resources;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class StartHandler extends Handler {
	
	private final StartActivity activity;

	StartHandler(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showInfoDialog();
			break;
		}
	}

}
