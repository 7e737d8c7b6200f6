/*
 * Records when the application object was created and keeps its base context in static fields, so
 * code without a context can reach one.
 */
package com.bridefen.android.reader.mainfile;

import android.app.Application;
import android.content.Context;

public class CommonApplication extends Application {
	
	public static long startTime;
	public static Context appContext;
	
	@Override
	public void onCreate() {
		super.onCreate();
		startTime = System.currentTimeMillis();
		appContext = getBaseContext();
	}
	
}
