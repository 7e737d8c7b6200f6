package com.bridefen.android.reader.model;

/**
 * An image of an ad slide that comes from the network.
 */
public class WebImageItem extends ItemBox {
	/**
	 * Set from the webimage element's url attribute.
	 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
