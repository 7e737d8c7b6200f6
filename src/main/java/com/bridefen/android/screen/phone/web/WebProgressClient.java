/*
 * Forwards WebView progress to the activity's progress bar and each received page title to its
 * header text. The bar is hidden elsewhere, when the page finishes.
 */
package com.bridefen.android.screen.phone.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
	private final WebActivity activity;

	WebProgressClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.webTitle.setText(title);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.webProgressBar.setProgress(newProgress);
	}

}
