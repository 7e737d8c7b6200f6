package com.bridefen.android.online.models;

/**
 * A book handed to the online service to read on line: its serial (the task id), its content id
 * (the session) and the folder its files go to.
 */
public class Task {
	private int serial;
	private int contentId;
	private String path;

	public void setSerial(int serial) {
		this.serial = serial;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * The serial serves as the task id, and the content id serves as the session id.
	 */
	public int getId() {
		return serial;
	}

	public int getSessionId() {
		return contentId;
	}

	/**
	 * The folder that ends up as the book's base path, with the id and "/" appended after it.
	 */
	public String getFileName() {
		return path;
	}
}
