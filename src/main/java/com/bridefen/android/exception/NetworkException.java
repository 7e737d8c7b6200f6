package com.bridefen.android.exception;

/**
 * The server could not be reached; callers read the message "No Signal" as no network at all.
 */
public class NetworkException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetworkException(String message) {
		super(message);
	}

	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Returns the message itself, the text callers test for "No Signal".
	 */
	public String getDetail() {
		return getMessage();
	}
}
