/*
 * Keeps link navigation inside the help screen by loading each clicked URL into HelpFragment's own
 * WebView.
 */
package com.bridefen.android.screen.phone.setting;

import android.webkit.WebView;
import android.webkit.WebViewClient;

//A webviewClient to overrideURL
class HelpWebViewClient extends WebViewClient {
	final HelpFragment fragment;

	HelpWebViewClient(HelpFragment helpfragment) {
		super();
		fragment = helpfragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		fragment.webView.loadUrl(url);

		// Returning true tells the WebView the load was already handled here.
		return true;
	}
}
