/*
 * Opens the hotspot's text in a new PopupTextWindow over the frame, building a fresh window on
 * every tap.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * A text hotspot: a tap opens the hotspot's text file over the page.
 */
class TextClickListener implements View.OnClickListener {
	final HotspotController parent;
	private final Context context;
	private final AbsoluteLayout frame;
	private final PageMetrics pageInfo;

	TextClickListener(HotspotController parent, Context context, AbsoluteLayout frame, PageMetrics pageInfo) {
		this.parent = parent;
		this.context = context;
		this.frame = frame;
		this.pageInfo = pageInfo;
	}

	@Override
	public void onClick(View v) {
		// parent.hotspot is read when the tap happens, not at construction, so it is the
		// controller's hotspot at that moment.
		new PopupTextWindow(context, frame, pageInfo, parent.hotspot);
	}
}
