package com.bridefen.android.online.models;

import java.io.Serializable;

/**
 * What the reader asks of the online service, and what the service reports back: the book and
 * content, the page being read (index and the position of a sub-page, the direction of reading),
 * and for a finished file its key and local path (data).
 */
public class Turn implements Serializable {
	private static final long serialVersionUID = 1L;
	private int bookId;
	private int contentId;
	private int taskId;
	private int indexMark;
	private int index;
	private int position;
	private int offset;
	/**
	 * True until setIndex says otherwise.
	 */
	private boolean forward = true;
	private String query;
	private String key;
	private String fileName;
	private String data;

	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public int getIndexMark() {
		return indexMark;
	}

	/** The page read before this turn; a turn to a lower index reads backwards. */
	public void setIndexMark(int indexMark) {
		// The direction is not recomputed here. Call this before setIndex.
		this.indexMark = indexMark;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		// The direction is fixed when the index is set, e.g. mark 5 then index 3 gives forward
		// false, and index 5 gives true.
		this.forward = index >= indexMark;
		this.index = index;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public boolean isForward() {
		return forward;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
