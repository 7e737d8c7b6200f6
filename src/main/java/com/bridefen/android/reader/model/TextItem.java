package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of styled text drawn run by run, so that its text can be selected.
 */
public class TextItem {
	private int x;
	private int y;
	private int width;
	private int height;
	private List paragraphs = new ArrayList();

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

	public List getParagraphs() {
		return paragraphs;
	}
}
