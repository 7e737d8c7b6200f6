/*
 * Places a WebView over an ad hotspot's area and loads its URL, wrapped in a redirect link when
 * one can be built. It also records the start time used by the inherited stats report and attaches
 * a click listener tied to this element, the base layout and the web view. Always returns true.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.webkit.WebView;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.HotspotData;
import com.bridefen.android.reader.view.AbsoluteLayout;

import java.net.URLEncoder;

public class WebPageLayout extends TrackedLayout {
	public WebPageLayout(HotspotData data, HotspotController controller) {
		super(data, controller);
	}

	@Override
	public boolean addHotArea(Context context, AbsoluteLayout baseLayout,
			PageMetrics pageMetrics, ChannelFilter channelFilter) {
		// Start of the viewing time that reportStats later uses to work out the duration.
		this.startTime = System.currentTimeMillis();
		this.context = context;
		String tmpLink = null;
		WebView webView = new WebView(context);
		// Non-single-book roots need both book name and user id to build the tracking redirect;
		// without them the raw URL loads. A null root path or "singlebook" uses the plain
		// redirect whenever a URL is present.
		if (Reader.rootPath != null && !Reader.rootPath.equalsIgnoreCase("singlebook")) {
			if (Reader.bookName != null && Reader.userId != null && this.data.getUrl() != null) {
				tmpLink = context.getString(ResourceIds.linkRedirectPrefix)
					+ URLEncoder.encode(this.data.getUrl())
					+ "&appcode=" + context.getString(ResourceIds.appCode)
					+ "&pkgid=" + Reader.bookName
					+ "&uid=" + Reader.userId;
			}
		} else if (this.data.getUrl() != null) {
			tmpLink = context.getString(ResourceIds.linkRedirectPrefix)
				+ URLEncoder.encode(this.data.getUrl());
		}
		// The redirect link is used first and the raw URL second; with no URL nothing loads, but
		// the view is still added.
		if (tmpLink != null) {
			webView.loadUrl(tmpLink);
		} else if (this.data.getUrl() != null) {
			webView.loadUrl(this.data.getUrl());
		}
		webView.setOnClickListener(new WebViewClickListener(this, baseLayout, webView));

		// Sized and placed from the hotspot's x, y, width and height, scaled by
		// createLayoutParams.
		baseLayout.addView(webView,
				createLayoutParams(pageMetrics, this.data.getX(),
						this.data.getY(), this.data.getWidth(), this.data.getHeight()));

		return true;
	}

}
