package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;

/**
 * Closes the drawer and goes to the start page, on the UI thread.
 */
class ControllerHideThread extends Thread {
	final ControllerPanel panel;
	private final Context context;
	private final PageMetrics pageInfo;

	/**
	 * context must be an Activity, since run casts it to post the hide task on the UI thread.
	 */
	ControllerHideThread(ControllerPanel panel, Context context, PageMetrics pageInfo) {
		this.panel = panel;
		this.context = context;
		this.pageInfo = pageInfo;
	}

	@Override
	public void run() {
		((Activity) context).runOnUiThread(new ControllerHideTask(this, pageInfo, context));
	}
}
