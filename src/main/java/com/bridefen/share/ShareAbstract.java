/*
 * Base for the share platforms that ShareFactory creates: it holds credentials, the redirect URL
 * and two listeners, and runs web authorization inside a WebView. authorize() installs a
 * WeiboWebViewClient, which reports page progress to listener and passes the redirect URL to
 * handleAuthorizeRedirect. Subclasses supply the authorize URL, the redirect handling, token
 * storage and status posting, and may replace authorize itself.
 */
package com.bridefen.share;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

public abstract class ShareAbstract {
    private final static String TAG="ShareAbstract";
	protected final static String STATUS_OK = "ok";

	protected String appId = "";
	protected String consumerKey = "";
	protected String consumerSecret = "";
	protected String redirectUrl = "";

	protected AuthViewListener listener;
	protected ShareListener authListener;

	/**
	 * Bound to the looper of the thread that builds the object, so construction needs a thread
	 * with a Looper, and posted runnables run on that thread.
	 */
	protected final Handler handler = new Handler();

	protected Context context;

	public ShareAbstract(Context context) {
		this.context = context;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	/**
	 * Both listeners are stored before loadUrl, so the client's callbacks for the first page
	 * already find them.
	 */
	public void authorize(WebView webView, AuthViewListener listener,
			ShareListener authListener) {
		webView.setWebViewClient(new WeiboWebViewClient(this));
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setBuiltInZoomControls(true);

		this.listener = listener;
		this.authListener = authListener;

		webView.loadUrl(getAuthorizeUrl());
	}

	public abstract void sendStatus(String content, ShareCallback callback);

	public abstract void sendStatusWithPic(String content, String picPath,
			ShareCallback callback);

	public abstract String getAuthorizeUrl();

	public abstract void handleAuthorizeRedirect(String returnUrl);

	public abstract boolean isAuthorized();

	public abstract Bundle getTokenBundle();

	public abstract boolean logout();

}
