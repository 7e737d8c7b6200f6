package com.bridefen.share;

import android.content.Context;

/**
 * Share type 5, the messaging app: like e-mail, the post goes to the app through the system
 * chooser, so no account is bound here.
 */
public class QqShare extends ShareSender {

	/**
	 * Behaves as ShareSender in every respect; only the type differs.
	 */
	public QqShare(Context context) {
		super(context);
	}
}
