package com.bridefen.share;

/**
 * Outcome of one post (sendStatus, sendStatusWithPic): the platform's answer, an error (which may
 * be null for a text over the length limit), or a refusal because the account is not authorised.
 * Callbacks may arrive on a worker thread.
 */
public interface ShareCallback {

	/**
	 * ShareSender passes back the posted text itself as the response.
	 */
	void onShareComplete(String response);

	void onShareError(Exception e);

	void onShareCancel();
}
