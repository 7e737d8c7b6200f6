/*
 * Marshals each callback call into a Parcel, sends it through the binder and reads the answer
 * back, so the app's log-on code and error texts can come from another process.
 */
package com.bridefen.android.online.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** An OnlineNetCallBack in another process, called through its binder (see OnlineNetCallBackStub). */
class OnlineNetCallBackProxy implements OnlineNetCallBack {
	private static final String DESCRIPTOR = "com.bridefen.android.online.net.AIDL_OnlineNetCallBack";
	private final IBinder remote;

	OnlineNetCallBackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public int getCode() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// The interface token goes first so the receiving side can check that the request is
			// meant for this interface.
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(OnlineNetCallBackStub.TRANSACTION_getCode, data, reply, 0);
			// Rethrows an exception that the remote side wrote into the reply, before any result
			// is read.
			reply.readException();
			return reply.readInt();
		} finally {
			// Both parcels go back to the pool even when transact or readException throws.
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public String getMessage(int code) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(code);
			remote.transact(OnlineNetCallBackStub.TRANSACTION_getMessage, data, reply, 0);
			reply.readException();
			return reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
