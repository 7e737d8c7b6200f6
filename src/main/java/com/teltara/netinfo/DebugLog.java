package com.teltara.netinfo;

import android.util.Log;

/** DeviceInfo's log lines, by tag, at the levels it uses. */
class DebugLog {

	/**
	 * Each passes the tag and message to android.util.Log unchanged.
	 */
	static void info(String tag, String message) {
		Log.i(tag, message);
	}

	static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	static void error(String tag, String message) {
		Log.e(tag, message);
	}
}
