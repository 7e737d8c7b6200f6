/*
 * AdTracker that only prints the event name to standard output and ignores the Context and
 * PageEvent it receives. PageTracker uses it only when loggingEnabled is set and sdkEnabled is
 * not.
 */
package com.bridefen.android.ads.logging;

import android.content.Context;

import com.bridefen.android.ads.AdTracker;
import com.bridefen.android.ads.PageEvent;

/**
 * <p>
 * AdTracker实现类之一
 * </p>
 *
 */
public class LoggingAdTracker implements AdTracker {

	@Override
	public void onResume(Context context) {
		System.out.println("百度: onResume");
	}

	@Override
	public void onPause(Context context) {
		System.out.println("百度: onPause");
	}

	@Override
	public void onPageStart(PageEvent pageEvent) {
		System.out.println("百度: onPageStart");
	}

	@Override
	public void onPageEnd(PageEvent pageEvent) {
		System.out.println("百度: onPageEnd");
	}
}
