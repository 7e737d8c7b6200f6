/*
 * Puts an image page on the layout by handing it to a disabled BannerAdItem built from the page's
 * ad info and chapter. It returns whatever the banner's own addHotArea returns.
 */
package com.bridefen.android.vcpaper.widget;

import android.content.Context;

import com.bridefen.android.reader.layout.BannerAdItem;
import com.bridefen.android.reader.layout.PageElement;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.model.BookChapter;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.reader.view.AbsoluteLayout;

/** An image page of the paper: its slides shown in place, one at a time, without sliding. */
public class ImagePageItem extends PageElement {
	private final PageAdInfo info;
	private final BookChapter chapter;
	private PageMetrics document;

	public ImagePageItem(PageAdInfo info, BookChapter chapter) {
		this.info = info;
		this.chapter = chapter;
	}

	/**
	 * Once set, these metrics are used in place of the ones passed to addHotArea.
	 */
	public void setDocument(PageMetrics document) {
		this.document = document;
	}

	@Override
	public boolean addHotArea(Context context, AbsoluteLayout layout, PageMetrics metrics, ChannelFilter filter) {
		BannerAdItem banner = new BannerAdItem(info);
		banner.setChapter(chapter);
		banner.setEnabled(false);
		// Example: if setDocument was never called, document is null and the caller's metrics are
		// passed through unchanged.
		return banner.addHotArea(context, layout, document != null ? document : metrics, filter);
	}
}
