/*
 * Routes lifecycle and page events to one tracker, chosen from the static flags that
 * AdConfig.initialize sets. A new tracker object is made on every call, so trackers carry no state
 * from one event to the next. AdConfig.initialize must run first; until then both flags are false
 * and every event is dropped.
 */
package com.bridefen.android.ads;

import android.content.Context;

import com.bridefen.android.ads.logging.LoggingAdTracker;
import com.bridefen.android.ads.sdk.SdkAdTracker;

/**
 * <p>
 * AdTrack的实现类工具类
 * </p>
 *
 */
public class PageTracker {

	/**
	 * dispatch onResume event
	 * @param context
	 */
	public static void dispatchResume(Context context) {
		AdTracker tracker = null;
		// The checks run in this order, so sdkEnabled selects SdkAdTracker even when
		// loggingEnabled is also true.
		if (AdConfig.sdkEnabled) {
			tracker = new SdkAdTracker();
		} else if (AdConfig.loggingEnabled) {
			tracker = new LoggingAdTracker();
		}
		// Null when both flags are false, and the event is then ignored without any error.
		if (null != tracker) {
			tracker.onResume(context);
		}
	}
	
	/**
	 * dispatch onPause event
	 * @param context
	 */
	public static void dispatchPause(Context context) {
		AdTracker tracker = null;
		if (AdConfig.sdkEnabled) {
			tracker = new SdkAdTracker();
		} else if (AdConfig.loggingEnabled) {
			tracker = new LoggingAdTracker();
		}
		if (null != tracker) {
			tracker.onPause(context);
		}
	}
	
	/**
	 * dispatch onPageStart event
	 * @param pageEvent
	 */
	public static void dispatchPageStart(PageEvent pageEvent) {
		AdTracker tracker = null;
		if (AdConfig.sdkEnabled) {
			tracker = new SdkAdTracker();
		} else if (AdConfig.loggingEnabled) {
			tracker = new LoggingAdTracker();
		}
		if (null != tracker) {
			tracker.onPageStart(pageEvent);
		}
	}
	
	/**
	 * dispatch onPageEnd event
	 * @param pageEvent
	 */
	public static void dispatchPageEnd(PageEvent pageEvent) {
		AdTracker tracker = null;
		if (AdConfig.sdkEnabled) {
			tracker = new SdkAdTracker();
		} else if (AdConfig.loggingEnabled) {
			tracker = new LoggingAdTracker();
		}
		if (null != tracker) {
			tracker.onPageEnd(pageEvent);
		}
	}
}
