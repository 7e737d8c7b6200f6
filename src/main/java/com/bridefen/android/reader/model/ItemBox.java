package com.bridefen.android.reader.model;

/**
 * The box of a page item, in page units: what every positioned item of a page file has.
 */
public class ItemBox {
	/**
	 * Attributes are decimal or 0x hex, and empty text gives 0. Other text leaves the field
	 * unchanged and is logged.
	 */
	protected int x;
	protected int y;
	protected int width;
	protected int height;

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
