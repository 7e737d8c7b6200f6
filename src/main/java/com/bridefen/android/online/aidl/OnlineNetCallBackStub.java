package com.bridefen.android.online.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnlineNetCallBackStub extends Binder implements
		OnlineNetCallBack {

	/**
	 * The proxy must write this same token. enforceInterface rejects a Parcel that carries a
	 * different one.
	 */
	private static final String DESCRIPTOR = "com.bridefen.android.online.net.AIDL_OnlineNetCallBack";// interface
																						// name

	/** Construct the stub at attach it to the interface. */
	public OnlineNetCallBackStub() {
		this.attachInterface(this, DESCRIPTOR); // attach the stub and the
												// interface
	}

	/**
	 * Cast an IBinder object into an onlineNetCallBack interface, generating a
	 * proxy if needed.
	 */
	public static OnlineNetCallBack asInterface(IBinder obj) {
		// Same-process callers get the object itself, while remote callers get a proxy that
		// marshals each call.
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR); // try to get the
																// interface on
																// local host
		if (((iin != null)) && (iin instanceof OnlineNetCallBack)) {
			return ((OnlineNetCallBack) iin); // if on the same process
		}
		return new OnlineNetCallBackProxy(obj); // if on different process
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	/**
	 * These codes are the wire contract with the proxy. Renumbering either side breaks
	 * cross-process calls.
	 */
	static final int TRANSACTION_getCode = IBinder.FIRST_CALL_TRANSACTION;
	static final int TRANSACTION_getMessage = IBinder.FIRST_CALL_TRANSACTION + 1;

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Answers the framework's query for the interface descriptor.
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case TRANSACTION_getCode: {
			data.enforceInterface(DESCRIPTOR);
			int _result = getCode();
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_getMessage: {
			data.enforceInterface(DESCRIPTOR);

			// The single int argument must be read in the order the proxy wrote it. The reply is
			// the no-exception header, then the string.
			int _result = data.readInt();

			String _result2 = getMessage(_result);
			reply.writeNoException();
			reply.writeString(_result2);
			return true;
		}
		}
		// Unknown codes fall back to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
