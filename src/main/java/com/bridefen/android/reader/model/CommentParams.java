package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A video element of a page: its box, its cover and its parameters (FileName, PlayCount, AutoStart, ClickToPlay, EnableTracker, ShowControlBar).
 */
public class CommentParams {
	private int x;
	private int y;
	private int width;
	private int height;
	private String cover;
	private List<ItemParam> params = new ArrayList<ItemParam>();
	private AdItem record;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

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
