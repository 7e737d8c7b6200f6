// Stand-in for the analytics SDK's tracker (not served by any registry), written from AdConfig
// and SdkAdTracker. Nothing is sent anywhere: each call is recorded in memory, pages with the
// time spent on them; with auto tracking on, each resumed activity counts as a page too.
package com.analytics.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShareResultHandler {

	/** What was tracked, oldest first: "resume", "pause", "page NAME MS". */
	public static final List<String> events = new ArrayList<String>();

	private static final Map<String, Long> pageStarts = new HashMap<String, Long>();
	private static boolean debugMode;
	private static boolean autoTrackEnabled = true;

	private ShareResultHandler() {
	}

	public static synchronized void setDebugMode(boolean enabled) {
		debugMode = enabled;
	}

	public static synchronized void setAutoTrackEnabled(boolean enabled) {
		autoTrackEnabled = enabled;
	}

	public static synchronized void onResume(Context context) {
		record("resume " + context.getClass().getName());
		if (autoTrackEnabled) {
			onPageStart(context.getClass().getName());
		}
	}

	public static synchronized void onPause(Context context) {
		record("pause " + context.getClass().getName());
		if (autoTrackEnabled) {
			onPageEnd(context.getClass().getName());
		}
	}

	public static synchronized void onPageStart(String pageName) {
		pageStarts.put(pageName, System.currentTimeMillis());
	}

	/** Records the page with the time since its onPageStart; an unstarted page is not recorded. */
	public static synchronized void onPageEnd(String pageName) {
		Long start = pageStarts.remove(pageName);
		if (start != null) {
			record("page " + pageName + " " + (System.currentTimeMillis() - start));
		}
	}

	private static void record(String event) {
		events.add(event);
		if (debugMode) {
			Log.d("analytics", event);
		}
	}
}
