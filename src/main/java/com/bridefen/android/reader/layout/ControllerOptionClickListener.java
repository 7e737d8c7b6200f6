package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

/**
 * The options button: closes the drawer and goes back to the start of the book.
 */
class ControllerOptionClickListener implements View.OnClickListener {
	final ControllerPanel panel;
	private final Context context;
	private final PageMetrics pageInfo;

	ControllerOptionClickListener(ControllerPanel panel, Context context, PageMetrics pageInfo) {
		this.panel = panel;
		this.context = context;
		this.pageInfo = pageInfo;
	}

	@Override
	public void onClick(View v) {
		// Hands the stored context and page metrics to the panel, which schedules the hide.
		panel.scheduleHide(context, pageInfo);
	}
}
