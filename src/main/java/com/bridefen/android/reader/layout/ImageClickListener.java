package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * On an image hotspot a tap opens the hotspot's image in a popup; on the popup's image a tap
 * closes the popup.
 */
class ImageClickListener implements View.OnClickListener {
	private HotspotController parent;
	private Context context;
	private AbsoluteLayout frame;
	private PageMetrics pageInfo;
	private PopupImageWindow popup;

	ImageClickListener(HotspotController parent, Context context, AbsoluteLayout frame, PageMetrics pageInfo) {
		this.parent = parent;
		this.context = context;
		this.frame = frame;
		this.pageInfo = pageInfo;
	}

	/**
	 * For the popup's own image. popup is set only here, so a listener from the other constructor
	 * always opens a popup.
	 */
	ImageClickListener(PopupImageWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// A set popup means this listener belongs to the popup, so the tap closes it instead of
		// opening another.
		if (popup != null) {
			popup.close();
		} else {
			new PopupImageWindow(context, frame, pageInfo, parent.hotspot);
		}
	}
}
