package com.bridefen.android.vcpaper.model;

/**
 * A link of the news paper to a page of the book, which takes the page's id.
 */
public class LinkItem {
	private String id;
	private String href;
	private String name;
	private String value;

	/**
	 * getUrl returns this id: a page id, not a web address.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getHref() {
		return href;
	}

	/** The tag (its name and first value) whose tap leads to the page. */
	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/** The id of the page the link leads to. */
	public String getUrl() {
		return id;
	}
}
