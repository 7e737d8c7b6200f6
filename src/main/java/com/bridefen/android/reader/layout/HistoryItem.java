package com.bridefen.android.reader.layout;

import android.view.ViewGroup;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.BookChapter;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * A hidden page opened over the page being read: its own layer, filled with its elements, until
 * it is closed.
 */
public class HistoryItem {
	private final BookChapter page;
	private final AbsoluteLayout layer;

	public HistoryItem(Reader reader, AbsoluteLayout pageLayout, PageMetrics metrics, BookChapter page) {
		this.page = page;
		layer = new AbsoluteLayout(reader);
		// The layer fills the page and, added last, lies over the page's current views.
		pageLayout.addView(layer, new android.widget.AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		// Filled at the reader's current scroll, into this layer rather than into the page.
		reader.getPageLayout(page, reader.currentScroll, layer);
	}

	public String getPageId() {
		return page.getPageId();
	}

	public void close() {
		// Closing twice does nothing more, because a removed layer has no parent.
		if (layer.getParent() != null) {
			((ViewGroup) layer.getParent()).removeView(layer);
		}
	}
}
