package com.bridefen.android.online.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The online service's binder; the service runs in the app's process. */
public abstract class OnlineServiceStub extends Binder implements IOnlineService {
	private static final String DESCRIPTOR = "com.bridefen.android.online.service.IOnlineService";

	public OnlineServiceStub() {
		// Attaching the descriptor lets queryLocalInterface find this stub, which asInterface
		// needs.
		attachInterface(this, DESCRIPTOR);
	}

	/** The service behind a binder that onServiceConnected hands in. */
	public static IOnlineService asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		// Only a local binder is served: one from another process has no local interface, and null
		// comes back.
		return local instanceof IOnlineService ? (IOnlineService) local : null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
