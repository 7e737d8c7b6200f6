package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad group of a page: its style and type (slip ads slide), its entry code and its slides.
 */
public class PageAdInfo {
	private String style;
	private String type;
	private String entry;
	private List slots = new ArrayList();

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public List getSlots() {
		return slots;
	}

	private int x;
	private int y;
	private int width;
	private int height;

	/** The box of a news paper's list or image page, in page units. */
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
}
