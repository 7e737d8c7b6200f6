// Stand-in for the Facebook SDK 3.x session states (not served as a plain jar), as Session and
// FacebookShare use them.
package com.facebook;

public enum SessionState {
	/**
	 * The SDK also has CREATED_TOKEN_LOADED, OPENING and CLOSED_LOGIN_FAILED.
	 */
	CREATED, OPENED, OPENED_TOKEN_UPDATED, CLOSED;

	public boolean isClosed() {
		return this == CLOSED;
	}
}
