package com.bridefen.android.reader.model;

/**
 * The geometry of a book or a page: its size in page units, the dpi and orientation, and the page's full image.
 */
public class PageInfo {
	/**
	 * A page file sets only width, height and image. A display element may set any field through
	 * its attributes.
	 */
	private int width;
	private int height;
	private int dpi;
	private String orientation;
	/**
	 * null when a page file has no image attribute.
	 */
	private String imagePath;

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

	public int getDpi() {
		return dpi;
	}

	public void setDpi(int dpi) {
		this.dpi = dpi;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
