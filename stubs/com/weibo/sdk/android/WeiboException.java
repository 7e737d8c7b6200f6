// Stand-in for the Sina Weibo SDK's error (not served by any registry): a message and, from the
// sign-in redirect, the numeric error code.
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	private final int statusCode;

	public WeiboException(String message) {
		this(message, 0);
	}

	public WeiboException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
