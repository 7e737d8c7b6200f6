package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

/**
 * A video hotspot of the news paper: a tap plays the video full screen, as a book's does.
 */
class VideoClickListener2 implements View.OnClickListener {
	final HotspotController parent;
	private final Context context;
	private final String fileName;
	private final PageMetrics pageInfo;

	VideoClickListener2(HotspotController parent, Context context, String fileName, PageMetrics pageInfo) {
		this.parent = parent;
		this.context = context;
		this.fileName = fileName;
		this.pageInfo = pageInfo;
	}

	@Override
	public void onClick(View v) {
		VideoClickListener.play(context, fileName, pageInfo);
	}
}
