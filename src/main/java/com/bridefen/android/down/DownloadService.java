/*
 * Service driven entirely by start intents: each intent carries an action and a task id, and the
 * service keeps one DownloadThread per started task in a SparseArray keyed by task id. Starting or
 * restarting wraps a DownloadTask in a new DownloadThread, records it and submits it to the shared
 * DownloadExecutor; pausing and deleting look the thread up and flag it stopped. Types 17 and 18
 * also register the task with DownloadManager, add a shelf row, refresh MyApplication.pendingTasks
 * and broadcast "down_finish". Binding is not supported, and destroying the service flags every
 * recorded thread to stop.
 */
package com.bridefen.android.down;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;

import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.screen.phone.MyApplication;

public class DownloadService extends Service {
	public static final String EXTRA_ID = "id";
	public static final String EXTRA_ACTION = "action";
	public static final String EXTRA_TASK = "task";
	public static final String EXTRA_TYPE = "type";//任务类型
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_KEY = "key"; //mainKey
	public static final String ACTION_START = "start";
	public static final String ACTION_PAUSE = "pause";
	public static final String ACTION_RESTART = "restart";
	public static final String ACTION_DELETE = "delete";
	public static final String ACTION_UNZIP = "unzip";
	
	/**
	 * Maps task id to its DownloadThread; it holds only threads started by this service instance,
	 * and pause removes the entry.
	 */
	private SparseArray tasks;

	@Override
	public void onCreate() {
		super.onCreate();
		tasks = new SparseArray();
	}

	@Override
	public int onStartCommand(Intent i, int flags, int startId) {
		Bundle extras = i.getExtras();
		String action = extras.getString(EXTRA_ACTION);
		int id = extras.getInt(EXTRA_ID);
		if (action.equals(ACTION_START)) {
			int type = extras.getInt(EXTRA_TYPE);
			// Only these two types go through DownloadManager and the shelf database; any other
			// type hands the whole extras bundle on to the thread instead.
			if(type == 18 || type == 17) {
				DownloadTask task = (DownloadTask) extras.getSerializable(EXTRA_TASK);
				DownloadManager.getInstance(DownloadService.this).addTask(task);
				startTask(task);
				
				String mainKey = extras.getString(EXTRA_KEY);
				//加入数据库，便于查询
				BookDatabase bdb = new BookDatabase(this);
				// The shelf row is written with state 2 under the extras' key right after the
				// thread is submitted, without waiting for the download to finish.
				bdb.insertShelfItem(task.getContent(), mainKey, 2);
				
				//更新主页的已购买列表
				MyApplication.pendingTasks = bdb.listShelf();
				
				Intent intent = new Intent("down_finish");
				intent.putExtra("start_id", id);
				sendBroadcast(intent);
			}else {
				startTaskWithBundle((DownloadTask) extras.getSerializable(EXTRA_TASK), extras);
			}
		} else if(action.equals(ACTION_UNZIP)){
			restartTask(id);
		}else if (action.equals(ACTION_PAUSE)) {
			pauseTask(id);
		} else if (action.equals(ACTION_RESTART)) {
			restartTask(id);
		} else if (action.equals(ACTION_DELETE)) {
			deleteTask(id);
		} 

		// Not sticky: if the process is killed, the service is not recreated just to resume
		// unfinished threads.
		return Service.START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Each recorded thread is flagged to stop before the map is cleared; the executor itself
		// is not shut down here.
		for (int i = 0; i < tasks.size(); i++) {
			((DownloadThread) tasks.valueAt(i)).setStopped(true);
		}

		tasks.clear();
		super.onDestroy();
	}

	private void startTask(DownloadTask task) {
		DownloadThread downloadThread = new DownloadThread(task, this);
		// append replaces an entry with the same id, so a second start for one id leaves only the
		// newer thread reachable for pause or delete.
		tasks.append(task.getTaskId(), downloadThread);
		DownloadExecutor.getExecutor(this).submit(downloadThread);
	}
	private void startTaskWithBundle(DownloadTask task, Bundle bundle) {
		DownloadThread downloadThread = new DownloadThread(task, this,bundle);
		tasks.append(task.getTaskId(), downloadThread);
		DownloadExecutor.getExecutor(this).submit(downloadThread);
	}
	private void pauseTask(int id) {
		DownloadThread thread = (DownloadThread) tasks.get(id);
		thread.setStopped(true);
		tasks.delete(id);
	}

	private void restartTask(int id) {
		// The task must already be known to DownloadManager; the broadcast then reports its id
		// under "restart_id".
		DownloadTask task = DownloadManager.getInstance(this).findTask(id);
		DownloadThread downloadThread = new DownloadThread(task, this);
		tasks.append(id, downloadThread);
		DownloadExecutor.getExecutor(this).submit(downloadThread);
		
		Intent intent = new Intent("down_finish");
		intent.putExtra("restart_id", task.getTaskId());
		getApplicationContext().sendBroadcast(intent);
	}

	private void deleteTask(int id) {
		// Unlike pause, delete leaves the entry in the map, and an id with no thread is simply
		// ignored.
		DownloadThread thread = (DownloadThread) tasks.get(id);
		if (thread != null) {
			thread.setStopped(true);
		}
	}
}
