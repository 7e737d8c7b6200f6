package com.bridefen.android.online.models;

import java.io.Serializable;

/**
 * One file to download of an online book: its key (the file's name in the book), the page index
 * it belongs to (-1 for a file of the whole book) and its position among that page's files.
 */
public class DownloadItem implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * -1 by default, so an item never set to a page counts as a file of the whole book.
	 */
	private int index = -1;
	private int position;
	/**
	 * A null key means nothing is left to download.
	 */
	private String key;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
