package com.bridefen.android.vcpaper.model;

/**
 * A link of the news paper to a page of the book, which takes the page's id.
 */
public class LinkItem {
	private String id;
	private String href;

	public void setId(String id) {
		this.id = id;
	}

	public String getHref() {
		return href;
	}
}
