/*
 * ShareAbstract implementation built on twitter4j. The constructor reads consumer key, secret and
 * redirect URL from string resources and configures one Twitter client. authorize() only records
 * the WebView and listeners, then getAuthorizeUrl starts a background thread.
 * completeAuthorization later turns the redirect URL into a verifier and waits for the
 * access-token task. isAuthorized reloads the stored token pair, and both send methods refuse to
 * start without it.
 */
package com.bridefen.share;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class ShareTwitter extends ShareAbstract {
	public final static String TAG = "ShareTwitter";
	Twitter twitter;
	RequestToken requestToken;
	String authUrl;
	WebView webView;
	AccessToken accessToken;

	public ShareTwitter(Context context) {
		super(context);
		consumerKey = context.getString(StringIds.twitterConsumerKey);
		consumerSecret = context.getString(StringIds.twitterConsumerSecret);
		redirectUrl = context.getString(StringIds.twitterRedirectUrl);

		twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(consumerKey, consumerSecret);
	}

	@Override
	public void handleAuthorizeRedirect(String returnUrl) {

	}

	/**
	 * Replaces the base authorize without calling it, so no WebViewClient is installed and no page
	 * is loaded here; this method only stores references and starts the request-token thread.
	 */
	@Override
	public void authorize(WebView webView, AuthViewListener listener,
			ShareListener authListener) {
		this.webView = webView;
		this.listener = listener;
		this.authListener = authListener;

		getAuthorizeUrl();
	}

	/**
	 * Always returns null, because the work runs on a new thread started on every call rather than
	 * producing a URL here.
	 */
	@Override
	public String getAuthorizeUrl() {
		Thread thread = new TwitterRequestTokenThread(this);
		thread.start();
		return null;
	}

	/**
	 * Takes the text after the first "=" following "oauth_verifier=": for a return URL ending in
	 * "oauth_verifier=abc", the substring is "oauth_verifier=abc" and index 1 of the split is
	 * "abc".
	 */
	public boolean completeAuthorization(String returnUrl) {
		String oauthVerifier = returnUrl.substring(returnUrl
				.indexOf("oauth_verifier="))
				.split("=")[1];

		Callable<Boolean> task = new TwitterAccessTokenTask(this, oauthVerifier);
		// Blocks the calling thread until the task finishes; each call creates a new single-thread
		// executor.
		Future<Boolean> future = Executors.newSingleThreadExecutor()
				.submit(task);
		boolean result = false;
		try {
			// An interrupt or an exception thrown inside the task leaves result false, so both
			// count as a failed authorization.
			result = future.get();
		} catch (InterruptedException e) {
		} catch (ExecutionException e) {
		}

		return result;
	}

	/**
	 * As a side effect, sets accessToken when both stored values are non-empty; otherwise the
	 * earlier accessToken is left as it was.
	 */
	@Override
	public boolean isAuthorized() {
		boolean isVaild = false;

		Bundle bundle = ShareTokenStore.getTwitterBundle(context);
		String token = bundle.getString(ShareTokenStore.KEY_TOKEN);
		String tokenSecret = bundle.getString(ShareTokenStore.KEY_TOKEN_SECRET);
		if (!TextUtils.isEmpty(tokenSecret) && !TextUtils.isEmpty(token)) {
			accessToken = new AccessToken(token, tokenSecret);
			isVaild = true;
		}
		return isVaild;
	}

	@Override
	public void sendStatus(String text, ShareCallback callback) {
		// The cancel callback runs at once on the calling thread, while the toast runs later on
		// the handler's thread.
		if (!isAuthorized()) {
			callback.onShareCancel();
			handler.post(new ToastRunnable(this, StringIds.notAuthorized));
			return;
		}

		Thread thread = new TwitterStatusThread(this, text, callback);
		thread.start();
	}

	@Override
	public void sendStatusWithPic(String text, String picPath,
			ShareCallback callback) {
		if (!isAuthorized()) {
			callback.onShareCancel();
			handler.post(new ToastRunnable(this, StringIds.notAuthorized));
			return;
		}

		Thread thread = new TwitterImageUploadThread(this, text, picPath,
				callback);
		thread.start();
	}

	@Override
	public Bundle getTokenBundle() {
		return ShareTokenStore.getTwitterBundle(context);
	}

	@Override
	public boolean logout() {
		return ShareTokenStore.clearTwitter(context);
	}

}
