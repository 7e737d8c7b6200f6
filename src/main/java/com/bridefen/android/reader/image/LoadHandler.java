package com.bridefen.android.reader.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Tells a task's listener on the main thread that its download failed (message 257). */
class LoadHandler extends Handler {
	private final ImageLoadTask task;

	LoadHandler(ImageLoadTask task) {
		// Bound to the main looper, so the listener runs on the UI thread whichever thread sends.
		super(Looper.getMainLooper());
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 257) {
			// If msg.obj is null, String.valueOf gives the text "null".
			task.listener.onLoadingFailed(task.imagePath, task.view, String.valueOf(msg.obj));
		}
	}
}
