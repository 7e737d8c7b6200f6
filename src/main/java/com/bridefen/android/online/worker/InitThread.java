/*
 * Runs an Initializer's prepare, load and finish in that order on a new looper thread. It then
 * sends one empty message to an InitHandler and keeps the looper running.
 */
package com.bridefen.android.online.worker;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class InitThread extends Thread	{
	public Handler	handler;	
	final Initializer service;
	
	InitThread(Initializer service) {
		this.service=service;
	}
	
	@Override
	@SuppressLint("HandlerLeak")
    public void run() {
    	Looper.prepare();
   
    	handler = new InitHandler(this);
    	service.prepare();
    	service.load();
		service.finish();
    	Message m=new Message();
		handler.sendMessage(m);
    	Looper.loop();

    }
}
