package com.bridefen.android.exception;

/**
 * An error answer from the server: the status code it sent and its message.
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;
	private int statusCode;

	public ApiException(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * Returns the same status code as getStatusCode.
	 */
	public int getCode() {
		return statusCode;
	}
}
