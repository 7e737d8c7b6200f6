/*
 * Keeps a list of progress listeners behind one shared instance and forwards each task update to
 * the listeners that accept its id. Every list change and every dispatch synchronizes on the
 * manager. As a result, listener callbacks run while that lock is held, on whichever thread calls
 * dispatchProgress.
 */
package com.bridefen.android.down.progress;

import android.util.Log;

import com.bridefen.android.down.DownloadTask;

import java.util.ArrayList;
import java.util.Iterator;

public class ProgressManager {

	private static final String TAG = "ProgressManager";
	private ArrayList listeners;

	public static ProgressManager getInstance() {
		return ProgressManagerHolder.instance;
	}

	ProgressManager() {
		this.setListeners(new ArrayList());
	}

	/**
	 * 将监听者加入队列
	 * 
	 */
	public void addListener(ProgressListener listener) {
		synchronized (this) {
			// Duplicates, judged by equals, are ignored, so adding the same listener twice keeps
			// one entry.
			if (listeners.indexOf(listener) == -1) {
				listeners.add(listener);
				Log.d(TAG, "Add download listen queue " + listener.getId());
			}
		}
	}

	/**
	 * 移除监听者
	 * 
	 */
	public void removeListener(ProgressListener listener) {
		synchronized (this) {
			if (listeners != null && listeners.size() > 0) {
				// The id is logged even when the listener was not in the list.
				listeners.remove(listener);
				Log.d(TAG, "Remove download listen queue by item: " + listener.getId());
			}
		}
	}

	public void removeListenerById(int id) {
		synchronized (this) {
			if (listeners == null || listeners.size() == 0) {
				return;
			}
			Iterator iterator = listeners.iterator();

			while (iterator.hasNext()) {
				ProgressListener listener = (ProgressListener) iterator.next();
				// Removes every listener with this id, not just the first one found.
				if (listener.getId() == id) {
					iterator.remove();
					Log.d(TAG, "Remove download listen queue by id: " + id);
				}
			}

		}
	}

	/**
	 * 下载进度通知
	 * 
	 */
	public void dispatchProgress(DownloadTask task) {
		synchronized (this) {
			if (listeners == null || listeners.size() == 0) {
				return;
			}
			Iterator iterator = listeners.iterator();

			while (iterator.hasNext()) {
				ProgressListener listener = (ProgressListener) iterator.next();
				if (listener.accepts(task.getTaskId())) {
					listener.onProgress(task);
				}
			}

		}
	}

	/**
	 * Returns the live list itself; changes made through it skip the manager's lock.
	 */
	public ArrayList getListeners() {
		return listeners;
	}

	public void setListeners(ArrayList listeners) {
		this.listeners = listeners;
	}

}
