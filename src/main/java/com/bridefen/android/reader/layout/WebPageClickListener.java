package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * A link hotspot of the news paper: a tap shows the hotspot's web page in its box.
 */
class WebPageClickListener extends HotspotTapListener {

	WebPageClickListener(HotspotController parent, Context context, AbsoluteLayout frame, PageMetrics pageInfo,
			ChannelFilter filter) {
		super(parent, context, frame, pageInfo, filter);
	}

	@Override
	public void onClick(View v) {
		// Each tap adds a new web page layout, for the controller's current hotspot, to the frame.
		new WebPageLayout(parent.hotspot, parent).addHotArea(context, frame, pageInfo, filter);
	}
}
