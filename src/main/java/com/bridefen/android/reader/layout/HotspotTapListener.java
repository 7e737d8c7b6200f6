package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * A tap on a news paper hotspot (HotspotController): what each kind opens is shown on the page
 * the hotspot is on.
 */
abstract class HotspotTapListener implements View.OnClickListener {
	/**
	 * The tapped hotspot is read from parent (parent.hotspot) by whatever the tap opens.
	 */
	final HotspotController parent;
	final Context context;
	final AbsoluteLayout frame;
	final PageMetrics pageInfo;
	final ChannelFilter filter;

	/**
	 * Only keeps what subclasses need; each subclass's onClick decides what a tap opens.
	 */
	HotspotTapListener(HotspotController parent, Context context, AbsoluteLayout frame, PageMetrics pageInfo,
			ChannelFilter filter) {
		this.parent = parent;
		this.context = context;
		this.frame = frame;
		this.pageInfo = pageInfo;
		this.filter = filter;
	}
}
