package com.bridefen.android.online.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.bridefen.android.online.aidl.OnlineNetCallBack;

import java.util.List;

/** The online service as the shelf sees it: books to read on line, their progress, removal. */
public interface IDownloadService extends IInterface {
	/** Hands over the shelf's online books (online.models.Task). */
	void addTasks(List tasks) throws RemoteException;

	/** The app's log-on, asked for when the server wants a fresh session. */
	void registerCallback(OnlineNetCallBack callback) throws RemoteException;

	/** "id;percent" of a book. */
	String getBookProgress(int bookId) throws RemoteException;

	/** Books still to download, 0 when none downloads. */
	int getActiveCount() throws RemoteException;

	/** "id;percent" of the book downloading now. */
	String getCurrentProgress() throws RemoteException;

	/**
	 * Takes the id that getBookProgress reports before the semicolon.
	 */
	void removeBook(int bookId) throws RemoteException;
}
