package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * An image hotspot of the news paper: a tap opens the image in a popup, as a book's does.
 */
class PaperImageTapListener extends HotspotTapListener {

	PaperImageTapListener(HotspotController parent, Context context, AbsoluteLayout frame, PageMetrics pageInfo,
			ChannelFilter filter) {
		super(parent, context, frame, pageInfo, filter);
	}

	@Override
	public void onClick(View v) {
		// Opens the same popup as a book's image hotspot, for the hotspot parent holds.
		new PopupImageWindow(context, frame, pageInfo, parent.hotspot);
	}
}
