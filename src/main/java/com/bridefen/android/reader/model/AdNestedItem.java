/*
 * Holds a text element's settings as read from the page file. The defaults are black text, full
 * alpha and an empty background colour. copyFrom lets one item take over another's place, look and
 * text while keeping its own animation, stats and ad record.
 */
package com.bridefen.android.reader.model;

import com.bridefen.android.vcpaper.model.TagContent;

/**
 * A text element of a page: its box, its kind (src, char, html, html5, url), its content and its style.
 */
public class AdNestedItem extends ItemBox {
	private String type;
	private String content;
	/**
	 * Colours and alphas are kept as the strings given. The default "0x000000" is black and "255"
	 * is full opacity.
	 */
	private String textColor = "0x000000";
	private String textAlpha = "255";
	private int fontSize;
	private String bgColor = "";
	private String bgAlpha = "255";
	private String animation;
	private ItemParam link;
	private ItemParam stats;
	private AdItem adItem;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public String getTextAlpha() {
		return textAlpha;
	}

	public void setTextAlpha(String textAlpha) {
		this.textAlpha = textAlpha;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getBgAlpha() {
		return bgAlpha;
	}

	public void setBgAlpha(String bgAlpha) {
		this.bgAlpha = bgAlpha;
	}

	public String getAnimation() {
		return animation;
	}

	public void setAnimation(String animation) {
		this.animation = animation;
	}

	public ItemParam getLink() {
		return link;
	}

	public void setLink(ItemParam link) {
		this.link = link;
	}

	public ItemParam getStats() {
		return stats;
	}

	public void setStats(ItemParam stats) {
		this.stats = stats;
	}

	public AdItem getAdItem() {
		return adItem;
	}

	public void setAdItem(AdItem adItem) {
		this.adItem = adItem;
	}

	private TagContent tagContent;

	/** The paper's tag parsed from this item's text. */
	public TagContent getTagContent() {
		return tagContent;
	}

	public void setTagContent(TagContent tagContent) {
		this.tagContent = tagContent;
	}

	/** Takes over another item's place, look, text and link (the paper shows a news field in it). */
	public void copyFrom(AdNestedItem other) {
		// The box fields belong to ItemBox and are written directly. animation, stats and adItem
		// are left out of the copy, so this item keeps its own.
		x = other.x;
		y = other.y;
		width = other.width;
		height = other.height;
		type = other.type;
		content = other.content;
		textColor = other.textColor;
		textAlpha = other.textAlpha;
		fontSize = other.fontSize;
		bgColor = other.bgColor;
		bgAlpha = other.bgAlpha;
		// link and tagContent are shared references rather than copies, so later changes to those
		// objects show in both items.
		link = other.link;
		tagContent = other.tagContent;
	}
}
