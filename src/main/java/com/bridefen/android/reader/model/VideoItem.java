package com.bridefen.android.reader.model;

/**
 * A media element of a page that plays in its box and starts or pauses on a tap.
 */
public class VideoItem extends ItemBox {
	/**
	 * Set from the media element's src attribute.
	 */
	private String src;

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}
}
