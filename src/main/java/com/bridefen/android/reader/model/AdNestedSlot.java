/*
 * Holds an image element's settings from the page file. These are its ItemBox placement, a visible
 * window inside the box, its display kind and source, animation settings and a list of hotspots.
 * The hotspot list has no setter and starts empty, so code fills it through getHotspots.
 */
package com.bridefen.android.reader.model;

import com.bridefen.android.vcpaper.model.TagContent;
import java.util.ArrayList;
import java.util.List;

/**
 * An image element of a page: its box, the window it scrolls in, its kind (plain, gif, panorama, handanimation) and its hotspots.
 */
public class AdNestedSlot extends ItemBox {
	/**
	 * The visible window is kept apart from the ItemBox box, and its four values are 0 until they
	 * are set.
	 */
	private int visibleX;
	private int visibleY;
	private int visibleWidth;
	private int visibleHeight;
	private String type;
	/**
	 * angle and panoramaMode are kept as the strings given; nothing here turns them into numbers.
	 */
	private String angle;
	private String panoramaMode;
	private String src;
	private String animation;
	/**
	 * animationData is kept as raw text, and nothing in this class parses it.
	 */
	private String animationData;
	private boolean scrollable;
	/**
	 * The list is raw and is handed out by reference, so adding through getHotspots changes this
	 * slot's own list.
	 */
	private List hotspots = new ArrayList();
	private ItemParam stats;
	private AdItem adItem;

	public int getVisibleX() {
		return visibleX;
	}

	public void setVisibleX(int visibleX) {
		this.visibleX = visibleX;
	}

	public int getVisibleY() {
		return visibleY;
	}

	public void setVisibleY(int visibleY) {
		this.visibleY = visibleY;
	}

	public int getVisibleWidth() {
		return visibleWidth;
	}

	public void setVisibleWidth(int visibleWidth) {
		this.visibleWidth = visibleWidth;
	}

	public int getVisibleHeight() {
		return visibleHeight;
	}

	public void setVisibleHeight(int visibleHeight) {
		this.visibleHeight = visibleHeight;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAngle() {
		return angle;
	}

	public void setAngle(String angle) {
		this.angle = angle;
	}

	public String getPanoramaMode() {
		return panoramaMode;
	}

	public void setPanoramaMode(String panoramaMode) {
		this.panoramaMode = panoramaMode;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getAnimation() {
		return animation;
	}

	public void setAnimation(String animation) {
		this.animation = animation;
	}

	public String getAnimationData() {
		return animationData;
	}

	public void setAnimationData(String animationData) {
		this.animationData = animationData;
	}

	public boolean isScrollable() {
		return scrollable;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public List getHotspots() {
		return hotspots;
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
	private ItemParam link;

	/** The paper's tag this image shows a news item of (its newsId names the image file). */
	public TagContent getTagContent() {
		return tagContent;
	}

	public void setTagContent(TagContent tagContent) {
		this.tagContent = tagContent;
	}

	public void setLink(ItemParam link) {
		this.link = link;
	}
}
