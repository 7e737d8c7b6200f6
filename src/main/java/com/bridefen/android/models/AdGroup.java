/*
 * Describes one ad of the saved configuration; AdLayout shows the first such group of an AdConfig.
 */
package com.bridefen.android.models;

import java.io.Serializable;
import java.util.List;

/**
 * One ad of the configuration with its pictures (items).
 */
public class AdGroup implements Serializable {

	/**
	 * Saved configs are read back with ObjectInputStream, so changing this value makes them
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String type;
	private String clickUrl;
	/**
	 * link, name and desc have getters but no setters here.
	 */
	private String link;
	private String name;
	private String desc;
	/**
	 * Null until setItems is called.
	 */
	private List<AdItem> items;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public String getLink() {
		return link;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public List<AdItem> getItems() {
		return items;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItems(List<AdItem> items) {
		this.items = items;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}
}
