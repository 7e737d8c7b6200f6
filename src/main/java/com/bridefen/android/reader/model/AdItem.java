package com.bridefen.android.reader.model;

/**
 * The ad record that an element reports its views and clicks under.
 */
public class AdItem {
	/**
	 * All four values stay null until set, and nothing here requires them.
	 */
	private String id;
	private String adId;
	private String adKey;
	private String adCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdKey() {
		return adKey;
	}

	public void setAdKey(String adKey) {
		this.adKey = adKey;
	}

	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}
}
