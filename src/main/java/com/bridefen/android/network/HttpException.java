/*
 * Checked exception type with an optional message and cause, each constructor passing them
 * straight to Exception.
 */
package com.bridefen.android.network;

public class HttpException extends Exception {

	private static final long serialVersionUID = -6236202638839756763L;

	public HttpException() {

	}

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable thr) {
		super(thr);
	}

	public HttpException(String message, Throwable tr) {
		super(message, tr);

	}

}
