package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * A text hotspot of the news paper: a tap opens the text over the page, as a book's does.
 */
class PaperTextTapListener extends HotspotTapListener {

	PaperTextTapListener(HotspotController parent, Context context, AbsoluteLayout frame, PageMetrics pageInfo,
			ChannelFilter filter) {
		super(parent, context, frame, pageInfo, filter);
	}

	@Override
	public void onClick(View v) {
		// Opens the same text popup as a book's text hotspot, for the hotspot parent holds.
		new PopupTextWindow(context, frame, pageInfo, parent.hotspot);
	}
}
