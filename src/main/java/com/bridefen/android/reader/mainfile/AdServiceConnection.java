package com.bridefen.android.reader.mainfile;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bridefen.android.ad.AdEngine;

/**
 * Hands the ad engine to the reader once the ad service is bound.
 */
class AdServiceConnection implements ServiceConnection {
	final Reader reader;

	AdServiceConnection(Reader reader) {
		this.reader = reader;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The field is static and shared by every reader. It is null before binding and again
		// after the service drops.
		Reader.adService = (AdEngine) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Reader.adService = null;
	}
}
