/*
 * Callbacks for app lifecycle and page events; PageTracker picks one implementation and forwards
 * each event to it.
 */
package com.bridefen.android.ads;

import android.content.Context;

/**
 * <p>
 * 接口AdTracker
 * </p>
 *
 */
public interface AdTracker {

	public void onResume(Context context);
	
	public void onPause(Context context);
	
	public void onPageStart(PageEvent pageEvent);
	
	public void onPageEnd(PageEvent pageEvent);
}
