package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A video element of a page: its box, its cover and its parameters (FileName, PlayCount, AutoStart, ClickToPlay, EnableTracker, ShowControlBar).
 */
public class VideoElement extends ItemBox {
	private String cover;
	/**
	 * One ItemParam per param child, in document order.
	 */
	private List<ItemParam> params = new ArrayList<ItemParam>();
	/**
	 * Built from a record attribute, with its text as every id.
	 */
	private AdItem record;

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public List<ItemParam> getParams() {
		return params;
	}

	public AdItem getRecord() {
		return record;
	}

	public void setRecord(AdItem record) {
		this.record = record;
	}
}
