package com.bridefen.android.models;

import java.io.Serializable;
import java.util.List;

/**
 * The comments of a book loaded so far; count (also read as loaded count) is how many are
 * loaded, total count how many the server holds.
 */
public class CommentPage implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Comment> comments;
	private int count;
	private int totalCount;

	public List<Comment> getComments() {
		return comments;
	}

	public int getCount() {
		return count;
	}

	public int getLoadedCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
