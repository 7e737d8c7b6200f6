/*
 * Background thread that appends a prepared crash report to the error log and then kills the
 * process, in that order.
 */
package com.bridefen.android.screen.phone;

class CrashLogThread extends Thread {

	private final String report;
	final ErrorHandler handler;

	CrashLogThread(ErrorHandler handler, String message) {
		this.handler = handler;
		report = message;
	}

	public void run() {
		handler.writeLog(report);
		handler.killProcess();
	}
}
