package com.bridefen.android.reader.layout;

import android.view.View;
import android.webkit.WebView;

import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * A tap on a hotspot's web page closes it and reports how long it was open.
 */
class WebViewClickListener implements View.OnClickListener {
	final WebPageLayout layout;
	private final AbsoluteLayout baseLayout;
	private final WebView webView;

	WebViewClickListener(WebPageLayout layout, AbsoluteLayout baseLayout, WebView webView) {
		this.layout = layout;
		this.baseLayout = baseLayout;
		this.webView = webView;
	}

	@Override
	public void onClick(View v) {
		baseLayout.removeView(webView);
		// The end time must be set before reporting, since the report covers how long the page was
		// open.
		layout.endTime = System.currentTimeMillis();
		layout.reportStats();
	}
}
