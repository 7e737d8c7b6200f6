package com.bridefen.android.reader.common.trade;

import android.view.View;
import android.webkit.WebView;

/**
 * The forward arrow of the mall window moves through the pages seen.
 */
class TradeForwardListener implements View.OnClickListener {
	final Trade activity;
	private final WebView webView;

	TradeForwardListener(Trade activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void onClick(View v) {
		// On the last page seen the tap does nothing.
		if (webView.canGoForward()) {
			webView.goForward();
		}
	}
}
