package com.bridefen.android.models;

import java.io.Serializable;
import java.util.List;

/**
 * The books of a channel loaded so far. The number loaded is read as loaded count, current count
 * or page number (the offset of the next page); total count is what the server holds.
 */
public class BookPage implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Book> items;
	private int loadedCount;
	private int totalCount;

	public List<Book> getItems() {
		return items;
	}

	public List<Book> getBooks() {
		return items;
	}

	public int getLoadedCount() {
		return loadedCount;
	}

	public int getCurrentCount() {
		return loadedCount;
	}

	public int getPageNo() {
		return loadedCount;
	}

	public void setPageCount(int loadedCount) {
		this.loadedCount = loadedCount;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
