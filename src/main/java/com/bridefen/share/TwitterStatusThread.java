/*
 * Posts a text-only tweet on a background thread, using the access token held on ShareTwitter.
 * Success hands the posted text to the callback with a share_success toast; a TwitterException
 * goes to onShareError and its message is shown as a toast.
 */
package com.bridefen.share;

import twitter4j.Status;
import twitter4j.TwitterException;

class TwitterStatusThread extends Thread {

	final ShareTwitter twitter;
	private final String text;
	private final ShareCallback callback;

	TwitterStatusThread(ShareTwitter twitter, String text,
			ShareCallback callback) {
		this.twitter = twitter;
		this.text = text;
		this.callback = callback;
	}

	@Override
	public void run() {
		twitter.twitter.setOAuthAccessToken(twitter.accessToken);

		try {
			Status status = twitter.twitter.updateStatus(text);

			callback.onShareComplete(status.getText());

			twitter.handler.post(new ToastRunnable(twitter, ResourceIds.share_success));
		} catch (TwitterException e) {
			callback.onShareError(e);

			twitter.handler.post(new ToastRunnable(twitter, e.getErrorMessage()));
		}
	}
}
