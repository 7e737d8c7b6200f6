package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * A text hotspot of the news paper: a tap opens the text over the page, as a book's does.
 */
class TextClickListener2 implements View.OnClickListener {
	final HotspotController parent;
	private final Context context;
	private final AbsoluteLayout frame;
	private final PageMetrics pageInfo;
	private final ChannelFilter filter;

	TextClickListener2(HotspotController parent, Context context, AbsoluteLayout frame, PageMetrics pageInfo,
			ChannelFilter filter) {
		this.parent = parent;
		this.context = context;
		this.frame = frame;
		this.pageInfo = pageInfo;
		this.filter = filter;
	}

	@Override
	public void onClick(View v) {
		new PopupTextWindow(context, frame, pageInfo, parent.hotspot);
	}
}
