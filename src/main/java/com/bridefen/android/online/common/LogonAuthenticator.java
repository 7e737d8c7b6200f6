package com.bridefen.android.online.common;

import android.os.RemoteException;

import com.bridefen.android.online.aidl.OnlineNetCallBack;

/**
 * The app's answer to the online service's log-on requests, through the callback that the app
 * registered: logon gives the app's log-on code (200 for signed in), explain an error's text.
 */
public class LogonAuthenticator {
	private final OnlineNetCallBack callback;

	public LogonAuthenticator(OnlineNetCallBack callback) {
		this.callback = callback;
	}

	/**
	 * This is a call across processes, so it throws RemoteException when the app's side can't be
	 * reached.
	 */
	public int logon() throws RemoteException {
		return callback.getCode();
	}

	/**
	 * Same as logon(): it can throw RemoteException when the call fails.
	 */
	public String explain(int code) throws RemoteException {
		return callback.getMessage(code);
	}
}
