/*
 * Starts Twitter sign-in on a background thread. It fetches an OAuth request token, stores it and
 * its authentication URL on ShareTwitter for TwitterAccessTokenTask and TwitterAuthPageLoader to
 * read, then posts the page loader. On failure it notifies authListener and shows an auth_failed
 * toast.
 */
package com.bridefen.share;

import twitter4j.TwitterException;

class TwitterRequestTokenThread extends Thread {

	final ShareTwitter twitter;

	TwitterRequestTokenThread(ShareTwitter twitter) {
		this.twitter = twitter;
	}

	@Override
	public void run() {
		try {
			twitter.requestToken = twitter.twitter.getOAuthRequestToken();
			twitter.authUrl = twitter.requestToken.getAuthenticationURL();

			twitter.handler.post(new TwitterAuthPageLoader(twitter));

		} catch (TwitterException e) {
			e.printStackTrace();
			twitter.authListener.onError(e);

			twitter.handler.post(new ToastRunnable(twitter, ResourceIds.auth_failed));
		}
	}

}
