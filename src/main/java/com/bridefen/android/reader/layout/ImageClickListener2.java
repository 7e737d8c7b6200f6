package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * An image hotspot of the news paper: a tap opens the image in a popup, as a book's does.
 */
class ImageClickListener2 implements View.OnClickListener {
	final HotspotController parent;
	private final Context context;
	private final AbsoluteLayout frame;
	private final PageMetrics pageInfo;
	private final ChannelFilter filter;

	ImageClickListener2(HotspotController parent, Context context, AbsoluteLayout frame, PageMetrics pageInfo,
			ChannelFilter filter) {
		this.parent = parent;
		this.context = context;
		this.frame = frame;
		this.pageInfo = pageInfo;
		this.filter = filter;
	}

	@Override
	public void onClick(View v) {
		new PopupImageWindow(context, frame, pageInfo, parent.hotspot);
	}
}
