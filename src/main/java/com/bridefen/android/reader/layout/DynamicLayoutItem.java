/*
 * Puts a WebView that loads the item's URL into the item's box on the page layout, or adds nothing
 * when the item has no URL.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.webkit.WebView;

import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.DynamicItem;
import com.bridefen.android.reader.util.CommonUtils;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * A web page shown live in its box of the page.
 */
public class DynamicLayoutItem extends PageElement {
	private final DynamicItem item;

	public DynamicLayoutItem(DynamicItem item) {
		this.item = item;
	}

	@Override
	public boolean addHotArea(Context context, AbsoluteLayout view, PageMetrics pageInfo, ChannelFilter cf) {
		// Without a URL no view is added, and false is returned.
		if (item.getUrl() == null) {
			return false;
		}
		WebView webView = new WebView(context);
		// The shared configuration is applied before loadUrl so the settings take effect for the
		// first load.
		CommonUtils.configureWebView(webView);
		webView.loadUrl(item.getUrl());
		view.addView(webView, createLayoutParams(pageInfo, item.getX(), item.getY(), item.getWidth(), item.getHeight()));
		return true;
	}
}
