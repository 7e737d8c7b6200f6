package com.bridefen.android.online.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/** The app's side of the online service: its log-on code and the text of an error code. */
public interface OnlineNetCallBack extends IInterface {
	/**
	 * The app's log-on result, where 200 means signed in.
	 */
	int getCode() throws RemoteException;

	/**
	 * The text for an error code.
	 */
	String getMessage(int code) throws RemoteException;
}
