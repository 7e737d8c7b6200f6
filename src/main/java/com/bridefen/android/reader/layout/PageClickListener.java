/*
 * Changes the reader's page when tapped, using the page id held in link.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;

/**
 * A page hotspot: a tap goes to the page whose id is the link.
 */
class PageClickListener implements View.OnClickListener {
	final HotspotController parent;
	private final PageMetrics pageInfo;
	private final String link;
	private final Context context;

	PageClickListener(HotspotController parent, PageMetrics pageInfo, String link, Context context) {
		this.parent = parent;
		this.pageInfo = pageInfo;
		this.link = link;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The jump happens only when the context is the Reader activity and PageMetrics finds the
		// page. getPage also reads the page file on first use, and an unknown id does nothing.
		if (context instanceof Reader && pageInfo.getPage(context, link) != null) {
			((Reader) context).selectPage(link);
		}
	}
}
