/*
 * Writes debug and error messages to Android's log under one tag.
 */
package com.bridefen.android.online.common;

import android.util.Log;

/** The online service's log. */
public class OnlineLog {
	private static final String TAG = "Online";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}
}
