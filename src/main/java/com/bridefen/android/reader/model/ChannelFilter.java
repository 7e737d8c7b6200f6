package com.bridefen.android.reader.model;

/**
 * The page or channel that an element is shown for.
 */
public class ChannelFilter {
	/**
	 * Both values stay null until set.
	 */
	private String pageId;
	private String name;

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
