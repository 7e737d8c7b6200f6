package com.bridefen.android.online.worker;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs its own looper so the handler below can post a toast from a background thread; the handler
 * ends the looper, and so the thread, after the toast.
 */
class ToastThread extends Thread	{
	public Handler handler;
	public String message;	
	final ToastTask task;
	
	public ToastThread(ToastTask task,String message) {
		this.task=task;
		this.message=message;
	}
	
	@Override
	@SuppressLint("HandlerLeak")
    public void run() {
    	Looper.prepare();
   
    	handler = new ToastHandler(this);
    	
    	Message m=new Message();
		m.arg1=task.code;
		handler.sendMessage(m);
    	Looper.loop();

    }
}
