package com.bridefen.android.reader.model;

/**
 * A web page shown live in a box of the page.
 */
public class DynamicItem extends ItemBox {
	/**
	 * Set from the web element's url attribute.
	 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
