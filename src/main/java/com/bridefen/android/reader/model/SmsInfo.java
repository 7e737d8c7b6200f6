package com.bridefen.android.reader.model;

/**
 * The number and text of an SMS action.
 */
public class SmsInfo {
	/**
	 * Either field is null when the action lacks that parameter.
	 */
	private String number;
	private String body;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
