package com.bridefen.android.online.service;

import android.os.RemoteException;

import com.bridefen.android.online.models.Turn;

/** The online service as the reader sees it: the book it reads, and the page it turns to. */
public interface IOnlineService extends IDownloadService {
	/** Reading starts: bookPath is the folder that holds the book's folder. */
	void registerCallback(DownloadCallback callback, String bookPath, int bookId, int contentId)
			throws RemoteException;

	/**
	 * Stops reading the book registered under bookId; the service clears that book's listener.
	 */
	void unregisterCallback(int bookId) throws RemoteException;

	/** Downloads the book, the page of the turn first. */
	void start(Turn turn) throws RemoteException;

	/** The reader turned to the page of the turn. */
	void resume(Turn turn) throws RemoteException;
}
