/*
 * Bound service that sends each binder call, whether from the shelf or the reader, to one
 * OnlineMainConsole that holds the download work. The binder keeps no state of its own. onBind
 * returns the same binder each time, and onDestroy stops the console.
 */
package com.bridefen.android.online.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bridefen.android.online.aidl.OnlineNetCallBack;
import com.bridefen.android.online.common.LogonAuthenticator;
import com.bridefen.android.online.models.Turn;

import java.util.List;

/**
 * Reads books on line: their files come from the server while the book is read, the page being
 * read first (OnlineMainConsole). Its one binder serves both the shelf
 * ((OnlineReadBinder) binder).getService() and the reader (OnlineServiceStub.asInterface).
 */
public class OnlineService extends Service {
	/**
	 * Created with the service and shared by every bound client, so tasks one client sets are the
	 * ones every other client queries.
	 */
	private final OnlineMainConsole console = new OnlineMainConsole();
	/**
	 * One binder for all binds. As an inner class, each of its calls reaches this service's
	 * console.
	 */
	private final OnlineReadBinder binder = new OnlineReadBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		// stopAll runs before super.onDestroy, so the console is halted while the service is still
		// being destroyed.
		console.stopAll();
		super.onDestroy();
	}

	public class OnlineReadBinder extends OnlineServiceStub {
		public IDownloadService getService() {
			// The binder already implements IDownloadService, so it returns itself and the shelf
			// needs no second object.
			return this;
		}

		@Override
		public void addTasks(List tasks) {
			console.setTasks(tasks);
		}

		@Override
		public void registerCallback(OnlineNetCallBack callback) {
			// Each call gives the console a new LogonAuthenticator built around the callback
			// passed in.
			console.setAuthenticator(new LogonAuthenticator(callback));
		}

		@Override
		public String getBookProgress(int bookId) {
			return console.getItemProgress(bookId);
		}

		@Override
		public int getActiveCount() {
			return console.countPending();
		}

		@Override
		public String getCurrentProgress() {
			return console.getCurrentProgress();
		}

		@Override
		public void removeBook(int bookId) {
			console.removeTask(bookId);
		}

		@Override
		public void registerCallback(DownloadCallback callback, String bookPath, int bookId, int contentId) {
			// This is the reader's overload. Registering with a book path and ids is what starts
			// the console on that book, while unregisterCallback only clears that book's listener.
			console.start(callback, bookPath, bookId, contentId);
		}

		@Override
		public void unregisterCallback(int bookId) {
			console.clearListener(bookId);
		}

		@Override
		public void start(Turn turn) {
			console.updateTask(turn);
		}

		@Override
		public void resume(Turn turn) {
			// The resume method differs from start only in the console method it calls:
			// updateTaskRead instead of updateTask.
			console.updateTaskRead(turn);
		}
	}
}
