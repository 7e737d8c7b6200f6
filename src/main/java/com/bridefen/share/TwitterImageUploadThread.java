/*
 * Posts a tweet with one image on a background thread. It sets the stored access token on the
 * twitter4j client, attaches the file at imagePath and updates the status. Success passes the
 * posted text to the callback with a share_success toast; a TwitterException goes to onShareError,
 * and its error message is shown as a toast.
 */
package com.bridefen.share;

import java.io.File;

import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.TwitterException;

class TwitterImageUploadThread extends Thread {

	final ShareTwitter twitter;
	private final String text;
	private final String imagePath;
	private final ShareCallback callback;

	TwitterImageUploadThread(ShareTwitter twitter, String text,
			String imagePath, ShareCallback callback) {
		this.twitter = twitter;
		this.text = text;
		this.imagePath = imagePath;
		this.callback = callback;
	}

	@Override
	public void run() {
		twitter.twitter.setOAuthAccessToken(twitter.accessToken);

		try {
			StatusUpdate status = new StatusUpdate(text);

			status.setMedia(new File(imagePath));

			Status st2 = twitter.twitter.updateStatus(status);

			callback.onShareComplete(st2.getText());

			twitter.handler.post(new ToastRunnable(twitter, ResourceIds.share_success));
		} catch (TwitterException e) {
			callback.onShareError(e);

			twitter.handler.post(new ToastRunnable(twitter, e.getErrorMessage()));
		}
	}
}
