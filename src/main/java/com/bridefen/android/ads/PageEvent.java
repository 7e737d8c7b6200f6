/*
 * Plain holder that pairs a Context with a page name and is passed to the AdTracker page start and
 * end callbacks.
 */
package com.bridefen.android.ads;

import android.content.Context;

public class PageEvent {

	private Context context;
	private String pageName;
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public String getPageName() {
		return pageName;
	}
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
	
	
}
