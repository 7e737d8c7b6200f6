/*
 * Carries a hotspot's settings from the page file. These are its ItemBox box, the icon's own
 * position and flash count, the type that picks what a tap opens, link, file, url and animation
 * values, and two AdItem references.
 */
package com.bridefen.android.reader.model;

/**
 * A hotspot of a page: a tappable box with an optional flashing icon; its type names what a tap opens.
 */
public class HotspotData extends ItemBox {
	/**
	 * iconX and iconY place the icon separately from the hotspot box, and both default to 0.
	 */
	private int iconX;
	private int iconY;
	private int flashCount;
	private String type;
	private String link;
	/**
	 * standard is false until the parser sets it.
	 */
	private boolean standard;
	private String fileName;
	private String animationType;
	private String url;
	/**
	 * record and adInfo are separate AdItem references, so setting one leaves the other unchanged.
	 */
	private AdItem record;
	private AdItem adInfo;

	public int getIconX() {
		return iconX;
	}

	public void setIconX(int iconX) {
		this.iconX = iconX;
	}

	public int getIconY() {
		return iconY;
	}

	public void setIconY(int iconY) {
		this.iconY = iconY;
	}

	public int getFlashCount() {
		return flashCount;
	}

	public void setFlashCount(int flashCount) {
		this.flashCount = flashCount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public boolean isStandard() {
		return standard;
	}

	public void setStandard(boolean standard) {
		this.standard = standard;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getAnimationType() {
		return animationType;
	}

	public void setAnimationType(String animationType) {
		this.animationType = animationType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public AdItem getRecord() {
		return record;
	}

	public void setRecord(AdItem record) {
		this.record = record;
	}

	public AdItem getAdInfo() {
		return adInfo;
	}

	public void setAdInfo(AdItem adInfo) {
		this.adInfo = adInfo;
	}
}
