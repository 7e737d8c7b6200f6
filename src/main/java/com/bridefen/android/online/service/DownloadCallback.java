package com.bridefen.android.online.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.bridefen.android.online.models.Turn;

/** The reader's side of the online service: the events of the book it reads. */
public interface DownloadCallback extends IInterface {
	void onPrepare() throws RemoteException;

	void onStartDown() throws RemoteException;

	void onStopDown() throws RemoteException;

	/**
	 * turn's data holds the local path of the file.
	 */
	void onFinishedResOfXml(Turn turn) throws RemoteException;

	/**
	 * message is the key of the failing file, or null.
	 */
	void onException(int code, String message) throws RemoteException;

	void onComplete() throws RemoteException;

	/**
	 * Reported once the files of a page have arrived.
	 */
	void onFinishedXml(int indexMark, int endPos) throws RemoteException;
}
