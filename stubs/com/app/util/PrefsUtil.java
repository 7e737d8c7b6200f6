// Stand-in for an outside preferences helper (not served by any registry), written from
// PaperReader: longs kept in the app's default SharedPreferences.
package com.app.util;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PrefsUtil {

	private PrefsUtil() {
	}

	public static long getLong(Context context, String key, long defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue);
	}

	public static void putLong(Context context, String key, long value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
	}
}
