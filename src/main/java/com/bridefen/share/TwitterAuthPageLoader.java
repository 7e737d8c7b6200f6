/*
 * Posted through ShareTwitter's handler by TwitterRequestTokenThread once authUrl is set. It opens
 * that URL in the shared WebView and installs a TwitterWebViewClient to handle the page.
 */
package com.bridefen.share;

class TwitterAuthPageLoader implements Runnable {

	final ShareTwitter twitter;

	TwitterAuthPageLoader(ShareTwitter twitter) {
		this.twitter = twitter;
	}

	@Override
	public void run() {
		twitter.webView.loadUrl(twitter.authUrl);
		twitter.webView.setWebViewClient(new TwitterWebViewClient(
				twitter));

		twitter.webView.setVerticalScrollBarEnabled(false);
		twitter.webView.setHorizontalScrollBarEnabled(false);

		twitter.webView.getSettings().setJavaScriptEnabled(true);
		twitter.webView.getSettings().setSavePassword(false);
		twitter.webView.getSettings().setBuiltInZoomControls(true);
	}

}
