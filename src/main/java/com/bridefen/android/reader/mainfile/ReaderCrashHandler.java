/*
 * Uncaught-exception handler that logs the throwable's message under the reader's tag and then
 * calls exitReader on the stored Reader.
 */
package com.bridefen.android.reader.mainfile;

import android.util.Log;

class ReaderCrashHandler implements java.lang.Thread.UncaughtExceptionHandler {

	final Reader reader;
	
	ReaderCrashHandler(Reader reader) {
		this.reader = reader;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// String.valueOf lets a throwable without a message still log, as the text null.
		Log.e(Reader.TAG, String.valueOf(ex.getLocalizedMessage()));
		reader.exitReader();
	}
	
}
