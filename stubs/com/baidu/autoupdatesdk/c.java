// Stand-in for the Baidu auto-update SDK's entry class (obfuscated, not served by any registry),
// written from AboutFragment and CheckUpdateClickListener. The update service is not rebuilt:
// a check answers "no update" (no AppUpdateInfo), and an update request ends at once.
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class c {

	private c() {
	}

	/** Checks for an update and answers through the callback on the main thread. */
	public static void a(Context context, final d callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.a(null, null);
			}
		});
	}

	/** Checks for an update and installs it; with none found, tells the callback it is done. */
	public static void a(Context context, final j callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.a();
			}
		});
	}
}
