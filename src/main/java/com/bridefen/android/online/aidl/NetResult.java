package com.bridefen.android.online.aidl;

/**
 * The outcome of an online request: code 200 when the server answered (success tells whether
 * the file arrived), else 1 "No Signal", 2 a connection error or the server's error code; 0 when
 * no code was set.
 */
public class NetResult {
	/**
	 * Stays 0 until set. A download counts only with code 200 and success true.
	 */
	private int code;
	private boolean success;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
