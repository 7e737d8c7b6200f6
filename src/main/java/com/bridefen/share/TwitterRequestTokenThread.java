package com.bridefen.share;

import twitter4j.TwitterException;

/**
 * Gets the request token off the main thread, then hands the WebView work to handler.
 */
class TwitterRequestTokenThread extends Thread {

	final ShareTwitter twitter;

	TwitterRequestTokenThread(ShareTwitter twitter) {
		this.twitter = twitter;
	}

	@Override
	public void run() {
		try {
			// This sets requestToken, which TwitterAccessTokenTask needs later.
			twitter.requestToken = twitter.twitter.getOAuthRequestToken();
			twitter.authUrl = twitter.requestToken.getAuthenticationURL();

			twitter.handler.post(new TwitterAuthPageLoader(twitter));

		} catch (TwitterException e) {
			// On failure nothing is posted and no listener is told.
			e.printStackTrace();
		}
	}

}
