package com.bridefen.android.models;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a news channel: its news items (read as items, news or news list) and their count
 * (read as count or size).
 */
public class ChannelPage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Counts the items on this page only, set from the list's size; it is not a server total.
	 */
	public int count;
	public List<NewsItem> items;

	public List<NewsItem> getItems() {
		return items;
	}

	public List<NewsItem> getNews() {
		return items;
	}

	public List<NewsItem> getNewsList() {
		return items;
	}

	public int getSize() {
		return count;
	}
}
