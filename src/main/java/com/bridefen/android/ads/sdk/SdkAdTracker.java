/*
 * AdTracker that forwards each event to ShareResultHandler. Resume and pause pass the Context;
 * page start and page end pass only the page name.
 */
package com.bridefen.android.ads.sdk;

import android.content.Context;

import com.analytics.sdk.ShareResultHandler;
import com.bridefen.android.ads.AdTracker;
import com.bridefen.android.ads.PageEvent;

/**
 * <p>
 * AdTracker实现类之二
 * </p>
 *
 */
public class SdkAdTracker implements AdTracker {

	@Override
	public void onResume(Context context) {
		ShareResultHandler.onResume(context);
	}

	@Override
	public void onPause(Context context) {
		ShareResultHandler.onPause(context);
	}

	@Override
	public void onPageStart(PageEvent pageEvent) {
		// The PageEvent must already have its page name set, because its Context is not used here.
		ShareResultHandler.onPageStart(pageEvent.getPageName());
	}

	@Override
	public void onPageEnd(PageEvent pageEvent) {
		ShareResultHandler.onPageEnd(pageEvent.getPageName());
		System.out.println(pageEvent.getPageName());
	}

}
