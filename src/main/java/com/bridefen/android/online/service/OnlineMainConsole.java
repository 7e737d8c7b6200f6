/*
 * Keeps a queue of DownloadTask objects and relays their callbacks to one DownloadCallback. Three
 * pieces of state work together: currentId is the book being read, set by start; downloadingId is
 * the task being fetched; finishedIds holds ids known to be complete. start and setTasks shape the
 * queue, and task callbacks reach the listener only for currentId. onComplete2 records the
 * finished id and calls startNext, which resumes downloadingId, then currentId, then the first
 * unfinished task. setAuthenticator must be called before onLogon2, or logon yields -1.
 */
package com.bridefen.android.online.service;

import android.annotation.SuppressLint;
import android.os.RemoteException;
import android.util.Log;

import com.bridefen.android.online.DownloadTask;
import com.bridefen.android.online.OnlineListener;
import com.bridefen.android.online.common.OnlineLog;
import com.bridefen.android.online.common.LogonAuthenticator;
import com.bridefen.android.online.models.Task;
import com.bridefen.android.online.models.Turn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 下载服务主控类
 */
public class OnlineMainConsole implements OnlineListener{
	private static final String TAG = "OnlineMainConsole";
	private String fileName;
	private int sessionId;
	/**
	 * 0 means no book is being read; removeTask sets this and startNext checks for it.
	 */
	private int currentId;
	/**
	 * 0 means nothing is downloading; exceptions and removals reset it to 0.
	 */
	private int downloadingId;
	private Vector tasks;
	/**
	 * Created lazily, so null means no task has finished. It holds boxed Integer ids.
	 */
	private Vector finishedIds;
	private LogonAuthenticator authenticator;
	private DownloadCallback listener;
	
	public OnlineMainConsole(){
		if(tasks == null){
			tasks = new Vector();
		}
	}
	
	/**
	 * Only the first non-null authenticator is kept; later calls are ignored.
	 */
	public void setAuthenticator(LogonAuthenticator authenticator) {
		if(this.authenticator==null){
			this.authenticator = authenticator;
		}
	}

	/**
	 * Sets both currentId and downloadingId to the requested id. A task already in finishedIds
	 * leaves the queue untouched. Otherwise it is moved or added to the front, but no download is
	 * started from here.
	 */
	public void start(DownloadCallback listener, String fileName, int userId, int sessionId){
		this.listener = listener;
		this.currentId = userId;
		this.fileName = fileName;
		this.sessionId = sessionId;
		this.downloadingId = userId;
		boolean finished = false;
		if(finishedIds != null){
			Iterator it = finishedIds.iterator();
			while(it.hasNext()){
				if(((Integer) it.next()).intValue() == userId){
					finished = true;
					break;
				}
			}
		}
		if(!finished){
			bringToFront(currentId);
		}
	}
	
	/**
	 * A task that already exists causes every queued task to be stopped before it moves to
	 * position 0. The loop breaks right after changing the Vector, so the iterator is not used
	 * again. A new task is built from the stored sessionId and fileName, and the other tasks are
	 * left running.
	 */
	private void bringToFront(int userId){
		Iterator it = tasks.iterator();
		boolean exist = false;
		while(it.hasNext()){
			DownloadTask task = (DownloadTask)it.next();
			if(userId == task.getId()){
				exist = true;
				stopAll();
				tasks.remove(task);
				tasks.add(0, task);
				break;
			}
		}
		if(!exist){
			tasks.add(0, new DownloadTask(sessionId, userId, fileName, this));
		}
	}
	
	/**
	 * Only the first task whose id equals currentId receives the turn; turns for other books are
	 * dropped.
	 */
	public void updateTask(Turn trun){
		Iterator it = tasks.iterator();
		while(it.hasNext()){
			DownloadTask task = (DownloadTask)it.next();
			if(currentId == task.getId()){
				task.download(trun);
				break;
			}
		}
	}
	
	public void updateTaskRead(Turn trun){
		Iterator it = tasks.iterator();
		while(it.hasNext()){
			DownloadTask task = (DownloadTask)it.next();
			if(currentId == task.getId()){
				task.read(trun);
				break;
			}
		}
	}
	
	/**
	 * Returns "action;result", with result "1" when no task has the id. The loop does not break,
	 * so the last matching task decides the result.
	 */
	public String getControlInfo(int userId, String action){
		Iterator it = tasks.iterator();
		String result = "1";
		while(it.hasNext()){
			DownloadTask task = (DownloadTask)it.next();
			if(userId == task.getId()){
				result = task.control(action);
			}
		}
		OnlineLog.debug("OnLineControl:"+action+"-"+result);
		return action + ";" + result;
	}
	
	public void stopTask(int userId){
		Iterator it = tasks.iterator();
		while(it.hasNext()){
			DownloadTask task = (DownloadTask)it.next();
			if(userId == task.getId()){
				task.stop();
				break;
			}
		}
	}
	
	public void stopAll(){
		Iterator it = tasks.iterator();
		while(it.hasNext()){
			DownloadTask task = (DownloadTask)it.next();
			if(task != null)
				task.stop();
		}
	}
	
	/**
	 * Stops every task, then inserts unknown books at the front. Walking tmpList backwards keeps
	 * their order: with queue [t9] and books [a, b, t9], b and then a go to index 0, giving [a, b,
	 * t9]. Tasks missing from books stay queued. Every task reporting isFinished is added to
	 * finishedIds once.
	 */
	public void setTasks(List books) {
		stopAll();
		List tmpList = null;
		int size = books.size();
		for(int i=0;i<size;i++){
			boolean exist = false;
			Iterator it = tasks.iterator();
			while(it.hasNext()){
				DownloadTask task = (DownloadTask)it.next();
				if(task != null && ((Task)books.get(i)).getId() == task.getId()){
					exist = true;
					break;
				}
			}
			if(!exist){
				if(tmpList == null){
					tmpList = new ArrayList();
				}
				tmpList.add(books.get(i));
			}
		}
		if(tmpList != null){
			for(int i = tmpList.size()-1; i >= 0; i--){
				Task task = (Task)tmpList.get(i);
				tasks.add(0, new DownloadTask(task.getSessionId(), task.getId(), task.getFileName(), this));
			}
		}
		Iterator itr = tasks.iterator();
		while(itr.hasNext()){
			DownloadTask dt = (DownloadTask)itr.next();
			if(dt != null && dt.isFinished()){
				if(finishedIds == null){
					finishedIds = new Vector();
				}
				if(!finishedIds.contains(dt.getId()))
					finishedIds.add(dt.getId());
			}
		}
	}

	@Override
	public void onPrepare2(int userId) {
		try{
			if(currentId == userId && listener != null){
				listener.onPrepare();
			}
		} catch (RemoteException ex){
			OnlineLog.error("OnlineMainConsole - RemoteException - onPrepare()");
			ex.printStackTrace();
		}
	}
	@Override
	public void onStartDown2(int userId) {
		try{
			if(currentId == userId && listener != null){
				listener.onStartDown();
			}
		} catch (RemoteException ex){
			OnlineLog.error("OnlineMainConsole - RemoteException - onStartDown()");
			ex.printStackTrace();
		}

	}
	@Override
	public void onStopDown2(int userId) {
		try{
			if(currentId == userId && listener != null){
				listener.onStopDown();
			}
		} catch (RemoteException ex){
			OnlineLog.error("OnlineMainConsole - RemoteException - onStopDown()");
			ex.printStackTrace();
		}
	}
	@Override
	public void onFinishedResOfXml2(int userId, Turn trun) {
		try{
			if(currentId == userId && listener != null && trun != null && trun.getData() != null){
				listener.onFinishedResOfXml(trun);
			}
		} catch (RemoteException ex){
			OnlineLog.error("OnlineMainConsole - RemoteException - onFinishedResOfXml()");
			ex.printStackTrace();
		}
	}
	@Override
	public void onException2(int userId, int code, String excepMsg) {
		try{
			if(currentId == userId && listener != null){
				listener.onException(code, excepMsg);
			}
			//当前任务发生异常，则将downloadingId置空，使下一个任务下载
			downloadingId = 0;
		} catch (RemoteException ex){
			OnlineLog.error("OnlineMainConsole - RemoteException - onException()");
			ex.printStackTrace();
		}
	}
	@Override
	public void onComplete2(int userId) {
		Log.d(TAG, "onComplete 下载完成："+userId);
		try{
			if(currentId == userId && listener != null){
				listener.onComplete();
			}
			if(finishedIds == null){
				finishedIds = new Vector();
			}
			if(!finishedIds.contains(userId))
				finishedIds.add(userId);
			try {
				Thread.sleep(1500);		
	        } catch(InterruptedException e) {
	        	Log.d(TAG, "sleep complete for progress . . . ");	
	        }
			//当前下载完成，则下载队列中的下一个任务
			startNext();
		} catch (RemoteException ex){
			OnlineLog.error("OnlineMainConsole - RemoteException - onComplete()");
			ex.printStackTrace();
		}
	}
	@Override
	public void onFinishedXml2(int userId, int endPos) {
		try{
			if(currentId == userId && listener != null){
				listener.onFinishedXml(userId, endPos);
			}
		} catch (RemoteException ex){
			OnlineLog.error("OnlineMainConsole - RemoteException - onFinishedXml()");
			ex.printStackTrace();
		}
	}
	@Override
	public int onLogon2() {
		int error = -1;
		try{
			if(authenticator != null){
				error = authenticator.logon();
			} else {
				error = -1;
			}
			if(error != 200){
				if(listener != null){
					listener.onException(error, null);
				}
			}
		} catch (RemoteException ex){
			OnlineLog.error("OnlineMainConsole - RemoteException - onLogon()");
			ex.printStackTrace();
		}
		return error;
		
	}
	@Override
	public String onExceptionExplain2(int error) {
		String errText = null;
		try{
			if(authenticator!=null){
				errText = authenticator.explain(error);
			}
			if(listener!=null){
				listener.onException(error, null);
			}
		} catch (RemoteException ex){
			OnlineLog.error("OnlineMainConsole - RemoteException - onExceptionExplain()");
			ex.printStackTrace();
		}
		return errText;
	}

	@Override
	public void onStart() {
	}

	/**
	 * Each branch sends the chosen task a fresh Turn at offset 0 and position 0. When every task
	 * is finished, nothing starts and downloadingId keeps its old value.
	 */
	private void startNext() {
		//继续下载当前正在下载的任务
		if(downloadingId != 0 && (finishedIds == null || !finishedIds.contains(downloadingId))){
			Iterator it = tasks.iterator();
			while(it.hasNext()){
				DownloadTask task = (DownloadTask)it.next();
				if(task != null && downloadingId == task.getId()){
					downloadingId = task.getId();
					Log.d(TAG, "正在下载："+downloadingId);
					Turn turn = new Turn();
					turn.setFileName(task.getFileName());
					turn.setTaskId(task.getId());
					turn.setOffset(0);
					turn.setPosition(0);
					task.download(turn);
					return;
				}
			}
		}
		//如果当前任务已完成，则下载阅读任务
		if(currentId != 0 && (finishedIds == null || !finishedIds.contains(currentId))){
			Iterator it = tasks.iterator();
			while(it.hasNext()){
				DownloadTask task = (DownloadTask)it.next();
				if(task != null && currentId == task.getId()){
					downloadingId = task.getId();
					Log.d(TAG, "正在阅读下载："+downloadingId);
					Turn turn = new Turn();
					turn.setFileName(task.getFileName());
					turn.setTaskId(task.getId());
					turn.setOffset(0);
					turn.setPosition(0);
					task.download(turn);
					return;
				}
			}
		}
		//否则下载第一个未下载完成的任务
		Iterator it = tasks.iterator();
		while(it.hasNext()){
			DownloadTask task = (DownloadTask)it.next();
			if(task != null && (finishedIds == null || !finishedIds.contains(task.getId()))){
				downloadingId = task.getId();
				Log.d(TAG, "顺序下载："+downloadingId);
				Turn turn = new Turn();
				turn.setFileName(task.getFileName());
				turn.setTaskId(task.getId());
				turn.setOffset(0);
				turn.setPosition(0);
				task.download(turn);
				return;
			}
		}
	}
	
	@SuppressLint("UseValueOf")
	public String getItemProgress(int id){
		if(finishedIds == null || !finishedIds.contains(downloadingId)){
			Iterator it = tasks.iterator();
			while(it.hasNext()){
				DownloadTask task = (DownloadTask)it.next();
				if(task != null && id == task.getId()){
					return id + ";" + task.getProgress(id);
				}
			}
		} else {
			return downloadingId + ";" + "100";
		}
		return id + ";" + "0";
	}
	
	@SuppressLint("UseValueOf")
	public String getCurrentProgress(){
		if(finishedIds==null || !finishedIds.contains(downloadingId)){
			Iterator it = tasks.iterator();
			while(it.hasNext()){
				DownloadTask task = (DownloadTask)it.next();
				if(task != null && downloadingId == task.getId()){
					return downloadingId + ";" + task.getProgress(downloadingId);
				}
			}
		} else {
			return downloadingId + ";" + "100";
		}
		return downloadingId + ";" + "0";
	}
	
	/**
	 * Removes the id everywhere: the queue, finishedIds (through the iterator, so the scan can
	 * continue) and the two current ids. startNext then picks another task.
	 */
	public void removeTask(int userId){
		stopTask(userId);
		if(tasks != null){
			Iterator it = tasks.iterator();
			while(it.hasNext()){
				DownloadTask dt = (DownloadTask)it.next();
				if(dt.getId() == userId){
					tasks.remove(dt);
					break;
				}
			}
		}
		if(finishedIds != null){
			Iterator it = finishedIds.iterator();
			while(it.hasNext()){
				int id = ((Integer) it.next()).intValue();
				if(id == userId) it.remove();
			}
		}
		if(downloadingId == userId) 
			downloadingId = 0;
		if(currentId == userId)
			currentId = 0;
		startNext();
	}
	
	/**
	 * Ignores userId and drops the single listener, so later callbacks are not forwarded.
	 */
	public void clearListener(int userId) {
		listener = null;
	}

	/**
	 * Computed as tasks minus finished ids, and reported only while downloadingId is positive. For
	 * example, 5 tasks, 2 finished and downloadingId 7 give 3; any other case gives 0.
	 */
	public int countPending() {
		if(tasks != null){
			if(finishedIds != null){
				int sz = tasks.size() - finishedIds.size();
				if(sz >= 0 && downloadingId > 0){
					return sz;
				}
			}else{
				if(downloadingId > 0){
					return tasks.size();
				}
			}
		}
		return 0;
	}
	
}
