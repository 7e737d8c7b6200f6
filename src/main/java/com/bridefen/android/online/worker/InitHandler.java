package com.bridefen.android.online.worker;

import android.os.Handler;
import android.os.Message;

/** InitThread's handler: its message comes once the work is done, and ends the thread's looper. */
class InitHandler extends Handler {
	private final InitThread thread;

	InitHandler(InitThread thread) {
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any message ends the thread: quitting the looper lets InitThread's run return.
		getLooper().quit();
	}
}
