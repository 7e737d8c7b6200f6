/*
 * Trades the request token and a verifier string for a Twitter access token, saves the token and
 * its secret, and reports to the shared authListener along with a toast. call returns true on
 * success and false on TwitterException. It reads twitter.requestToken, so
 * TwitterRequestTokenThread must have filled that field first.
 */
package com.bridefen.share;

import java.util.concurrent.Callable;

import twitter4j.TwitterException;

class TwitterAccessTokenTask implements Callable {

	final ShareTwitter twitter;
	private final String text;

	TwitterAccessTokenTask(ShareTwitter twitter, String text) {
		this.twitter = twitter;
		this.text = text;
	}

	@Override
	public Object call() {
		return fetchAccessToken();
	}

	public Boolean fetchAccessToken() {
		try {
			// The token is written straight into ShareTwitter's accessToken field, which the
			// status threads later hand to the client.
			twitter.accessToken = twitter.twitter.getOAuthAccessToken(twitter.requestToken, text);

			ShareTokenStore.saveTwitterToken(twitter.context, twitter.accessToken.getToken(),
					twitter.accessToken.getTokenSecret());

			twitter.authListener.onComplete(twitter.getTokenBundle());

			twitter.handler.post(new ToastRunnable(twitter, ResourceIds.auth_success));

			return true;

		} catch (TwitterException e) {
			twitter.authListener.onError(e);

			twitter.handler.post(new ToastRunnable(twitter, ResourceIds.auth_failed));

			return false;
		}
	}
}
