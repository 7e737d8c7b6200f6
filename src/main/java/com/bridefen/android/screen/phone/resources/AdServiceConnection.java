/*
 * Keeps the start activity's ad-service fields in step with the service binding. A connect casts
 * the binder to AdEngine, stores it and sets adBound; a disconnect nulls the engine and clears the
 * flag.
 */
package com.bridefen.android.screen.phone.resources;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.bridefen.android.ad.AdEngine;

class AdServiceConnection implements ServiceConnection {

	private final StartActivity activity;

	AdServiceConnection(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder binder) {
		// 更新全局AdEngine变量
		activity.adService = (AdEngine) binder;
		activity.adBound = true;
		Log.d("StartActivity", ": IAdService connected ...");
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		activity.adService = null;
		activity.adBound = false;
		Log.d("StartActivity", ": IAdService disconnected ...");
	}

}
