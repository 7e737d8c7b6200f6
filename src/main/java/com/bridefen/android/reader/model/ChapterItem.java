package com.bridefen.android.reader.model;

/**
 * An entry of the chapter list: the page it opens and the title shown for it.
 */
public class ChapterItem {
	private String id;
	/**
	 * The page file's path as given in the book; null until set.
	 */
	private String href;
	private String title;
	private String page;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
