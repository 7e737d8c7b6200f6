package com.bridefen.android.online.worker;

/** A result code that ToastThread tells the reader about with a toast. */
class ToastTask {
	final int code;

	ToastTask(int code) {
		this.code = code;
	}
}
