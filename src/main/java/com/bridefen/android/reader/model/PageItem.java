package com.bridefen.android.reader.model;

/**
 * A thumbnail entry of the control panel; the thumbnail of page id lives at thumbs/id.png in the book.
 */
public class PageItem {
	private String title;
	private String page;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	/**
	 * Example: page "12" gives "thumbs/12.png". A null page gives null.
	 */
	public String getThumbnailPath() {
		return page == null ? null : "thumbs/" + page + ".png";
	}
}
