package com.bridefen.android.vcpaper.widget;

import android.view.View;

import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.vcpaper.PaperReader;
import com.bridefen.android.vcpaper.model.PaperItem;

/**
 * A tap on a paper page template's background opens the page linked to its first field,
 * showing the template's news item (position, 1-based) there.
 */
class PaperPageClickListener implements View.OnClickListener {
	final PaperPageView outer;
	private final PageMetrics metrics;
	private final PaperItem item;
	private final PaperReader reader;
	private final int position;

	PaperPageClickListener(PaperPageView outer, PageMetrics metrics, PaperItem item, PaperReader reader, int position) {
		this.outer = outer;
		this.metrics = metrics;
		this.item = item;
		this.reader = reader;
		this.position = position;
	}

	public void onClick(View v) {
		// The link follows the same rule as the image pager's taps, with the item taken as the
		// tag.
		String url = PaperImageClickListener.linkOf(metrics, item);
		if (url != null) {
			// The position is passed as it stands, unlike the image listener's index plus one, so
			// callers give it 1-based.
			reader.switchToPage(url, position);
		}
	}
}
