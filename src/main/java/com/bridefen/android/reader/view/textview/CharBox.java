package com.bridefen.android.reader.view.textview;

/**
 * Where a character of styled text was drawn, for hit testing the selection.
 */
class CharBox {
	/**
	 * The character's place in its text; x and width serve hit testing.
	 */
	private int index;
	private float x;
	private float width;

	void setIndex(int index) {
		this.index = index;
	}

	float getX() {
		return x;
	}

	void setX(float x) {
		this.x = x;
	}

	float getWidth() {
		return width;
	}

	void setWidth(float width) {
		this.width = width;
	}
}
