package com.bridefen.android.reader.common.trade;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links of the mall page open inside the same window.
 */
class TradeWebViewClient extends WebViewClient {
	final Trade activity;
	private final WebView webView;

	TradeWebViewClient(Trade activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading here keeps links out of the browser; returning true stops the WebView loading
		// the url a second time.
		view.loadUrl(url);
		return true;
	}
}
