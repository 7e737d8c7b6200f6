package com.bridefen.android.vcpaper.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A paper page's tag text parsed, as "<command><key#value>": every name in order (the commands:
 * which field of a news item to show, or a function such as 功能), the name given with a value
 * (the channel key; without one, the page's channel), its values (the news number, also read as
 * params or tag list), the channel it shows, the tag's id and the news item it shows.
 */
public class TagContent {
	private String name;
	private String lastName;
	private final List<String> commands = new ArrayList<String>();
	private final List<String> values = new ArrayList<String>();
	private String id;
	private String channelId;
	private int newsId;
	private String resourcePath;

	/**
	 * Every name goes into commands, but it becomes the name only once a value follows it.
	 */
	public void setName(String name) {
		lastName = name;
		commands.add(name);
	}

	public String getName() {
		// With no value yet, name is null and the channel id is returned instead.
		return name != null ? name : channelId;
	}

	public List<String> getCommands() {
		return commands;
	}

	public void addValue(String value) {
		// The name is the last one set before a value: "<a><b#1>" gives commands [a, b], name b
		// and values [1].
		name = lastName;
		values.add(value);
	}

	public List<String> getValues() {
		return values;
	}

	/**
	 * getParams and getTagList return the same list as getValues, so a change shows in all three.
	 */
	public List<String> getParams() {
		return values;
	}

	public List<String> getTagList() {
		return values;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/** The news item shown. */
	public void setId(int newsId) {
		// Sets the news number, not the tag id. All four int setters write newsId; a null Integer
		// gives 0.
		this.newsId = newsId;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	public void setItemId(Integer newsId) {
		this.newsId = newsId == null ? 0 : newsId.intValue();
	}

	public void setIndex(int newsId) {
		this.newsId = newsId;
	}

	public int getNewsId() {
		return newsId;
	}

	/** Where the tag's files are; an ad slide's markup without one takes the book's. */
	public String getResourcePath() {
		return resourcePath;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
