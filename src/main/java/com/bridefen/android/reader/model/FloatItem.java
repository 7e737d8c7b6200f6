package com.bridefen.android.reader.model;

/**
 * An image that floats above the rest of the page, drawn last.
 */
public class FloatItem extends ItemBox {
	/**
	 * Set from the float element's src attribute.
	 */
	private String src;

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}
}
