package com.bridefen.android.models;

import java.io.Serializable;

/**
 * The notice the server sends with an account; the splash screen shows its message.
 */
public class Notice implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Empty rather than null when the sign-in answer has no notice.
	 */
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
