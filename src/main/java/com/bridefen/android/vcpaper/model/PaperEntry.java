package com.bridefen.android.vcpaper.model;

/**
 * One tag of a paper list ("<栏目#id>#title#[start,count]>"): the channel it shows, its title,
 * and the first item and number of items, as the tag writes them.
 */
public class PaperEntry {
	/**
	 * Null when the tag names no channel; ChannelHelper then uses the page title.
	 */
	private String channelId;
	private String title;
	/**
	 * Start and count are kept as the tag's text, not as numbers.
	 */
	private String start;
	private String count;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
