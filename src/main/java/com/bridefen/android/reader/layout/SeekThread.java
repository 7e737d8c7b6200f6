package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;

/**
 * Goes to the page the seek bar was let go at, on the UI thread.
 */
class SeekThread extends Thread {
	final SeekBarListener listener;
	private final Context context;
	private final int position;

	SeekThread(SeekBarListener listener, Context context, int position) {
		this.listener = listener;
		this.context = context;
		this.position = position;
	}

	/**
	 * Only hands the jump to the UI thread, since views may be changed only from there.
	 */
	@Override
	public void run() {
		((Activity) context).runOnUiThread(new GotoPageRunnable(this, position));
	}
}
