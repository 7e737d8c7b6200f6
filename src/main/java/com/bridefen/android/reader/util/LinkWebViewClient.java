/*
 * A WebView client that handles links itself: tel links stop loading, http and https links load
 * into the wrapped view, and mailto links start a VIEW activity.
 */
package com.bridefen.android.reader.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridefen.android.reader.mainfile.CommonApplication;

class LinkWebViewClient extends WebViewClient {
	private final WebView webView;

	LinkWebViewClient(WebView view) {
		super();
		this.webView = view;
	}

	/**
	 * Returning true on every path keeps the WebView from loading any url by itself, so links with
	 * other schemes do nothing.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(url != null && url.startsWith("tel:")) {
			view.stopLoading();
		} else if(url != null && url.toLowerCase().startsWith("http")) {
			this.webView.loadUrl(url);
		} else if(url != null && url.startsWith("mailto:")) {
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			CommonApplication.appContext.startActivity(intent);
			view.stopLoading();
		}

		return true;
	}
}
