package com.bridefen.android.vcpaper.widget;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.vcpaper.PaperReader;
import com.bridefen.android.vcpaper.model.LinkItem;
import com.bridefen.android.vcpaper.model.TagContent;

/**
 * A tap on an image of the paper's image pager opens the page linked to its tag, showing the
 * image's news item there (1-based), as a tap on the page's other news fields does.
 */
class PaperImageClickListener implements View.OnClickListener {
	final PaperPagerView outer;
	private final Context context;
	private final PageMetrics metrics;
	private final TagContent tagContent;
	private final int index;

	PaperImageClickListener(PaperPagerView outer, Context context, PageMetrics metrics, TagContent tagContent, int index) {
		this.outer = outer;
		this.context = context;
		this.metrics = metrics;
		this.tagContent = tagContent;
		this.index = index;
	}

	public void onClick(View v) {
		String url = linkOf(metrics, tagContent);
		// Nothing happens without a matching link or outside a PaperReader. The index is 0-based,
		// so it is passed plus one.
		if (url != null && context instanceof PaperReader) {
			((PaperReader) context).switchToPage(url, index + 1);
		}
	}

	/** The page linked to a tag: the link of its name whose value is its first value, else the last link of its name. */
	static String linkOf(PageMetrics metrics, TagContent tag) {
		// Names are compared ignoring case, and each matching link overwrites url. A value match
		// stops the loop; without one, the last link of the name wins. No link of the name gives
		// null.
		String url = null;
		for (LinkItem link : metrics.getLinks()) {
			if (link.getName().equalsIgnoreCase(tag.getName())) {
				url = link.getUrl();
				// A link without a value, or a tag without values, never stops the loop.
				if (link.getValue() != null && !tag.getValues().isEmpty() && link.getValue().equalsIgnoreCase(tag.getValues().get(0))) {
					break;
				}
			}
		}
		return url;
	}
}
