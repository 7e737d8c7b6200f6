package com.bridefen.android.exception;

/**
 * The exchange with the server broke off or its answer could not be read.
 */
public class ConnectionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectionException(String message) {
		super(message);
	}

	public ConnectionException(Throwable cause) {
		super(cause);
	}

	/**
	 * With only a cause given, the message is the cause's toString.
	 */
	public String getDetail() {
		return getMessage();
	}
}
