package com.bridefen.android.reader.view.textview;

import java.util.ArrayList;
import java.util.List;

/**
 * A span of a drawn line: its place, its height and its characters.
 */
class LineSegment {
	private float x;
	private float y;
	private float height;
	/**
	 * Characters in the order they were added. getChars hands out this list itself, so changes
	 * made through it show here.
	 */
	private final List chars = new ArrayList();

	void setX(float x) {
		this.x = x;
	}

	float getY() {
		return y;
	}

	void setY(float y) {
		this.y = y;
	}

	float getHeight() {
		return height;
	}

	void setHeight(float height) {
		this.height = height;
	}

	List getChars() {
		return chars;
	}

	void addChar(CharBox box) {
		chars.add(box);
	}
}
