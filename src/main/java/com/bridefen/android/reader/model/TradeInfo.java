/*
 * Holds a trade action's url, eb and mid; TradeInfoProvider puts an empty string in url when that
 * parameter is missing.
 */
package com.bridefen.android.reader.model;

/**
 * The mall page that a trade action opens.
 */
public class TradeInfo {
	private String url;
	private String eb;
	private String mid;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getEb() {
		return eb;
	}

	public void setEb(String eb) {
		this.eb = eb;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}
}
