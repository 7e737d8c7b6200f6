package com.bridefen.android.online.worker;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bridefen.android.reader.mainfile.CommonApplication;

/**
 * Shows the owning thread's message as a short toast; the message's own contents are ignored.
 */
class ToastHandler extends Handler {
	final ToastThread thread;
	
	ToastHandler(ToastThread toastThread) {
		this.thread=toastThread;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		Toast.makeText(CommonApplication.appContext, thread.message,Toast.LENGTH_SHORT).show();
		// The thread's looper ends once the toast has had its time on screen.
		postDelayed(new Runnable() {
			public void run() {
				getLooper().quit();
			}
		}, 3500);
	}  
}
