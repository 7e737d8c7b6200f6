package com.bridefen.android.online.service;

import android.os.Binder;
import android.os.IBinder;

/** A DownloadCallback handed to the online service in this process. */
public abstract class OnlineCallbackStub extends Binder implements DownloadCallback {
	@Override
	public IBinder asBinder() {
		// The callback is its own binder, as it is handed to the service within one process.
		return this;
	}
}
