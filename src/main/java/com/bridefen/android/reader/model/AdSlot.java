/*
 * Describes one ad slide as read from the page file. It holds the slide's box, its index and a
 * base index, the images for its active and inactive states and a transition name. It also holds
 * the lists of audios, videos, web images, text items and nested slots the slide shows. Each list
 * starts empty, has no setter and is filled through its getter.
 */
package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One slide of an ad group: its box, its images, and the elements it shows while it is the current slide.
 */
public class AdSlot extends ItemBox {
	/**
	 * index and baseIndex are separate ints that default to 0; nothing here links one to the
	 * other.
	 */
	private int index;
	private int baseIndex;
	private String activeImage;
	private String inactiveImage;
	private String transition;
	/**
	 * Each list is raw and is returned by reference, so the element type depends on the code that
	 * fills it.
	 */
	private List audios = new ArrayList();
	private List videos = new ArrayList();
	private List webImages = new ArrayList();
	private List textItems = new ArrayList();
	private List nestedSlots = new ArrayList();
	private AdItem adItem;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getBaseIndex() {
		return baseIndex;
	}

	public void setBaseIndex(int baseIndex) {
		this.baseIndex = baseIndex;
	}

	public String getActiveImage() {
		return activeImage;
	}

	public void setActiveImage(String activeImage) {
		this.activeImage = activeImage;
	}

	public String getInactiveImage() {
		return inactiveImage;
	}

	public void setInactiveImage(String inactiveImage) {
		this.inactiveImage = inactiveImage;
	}

	public String getTransition() {
		return transition;
	}

	public void setTransition(String transition) {
		this.transition = transition;
	}

	public List getAudios() {
		return audios;
	}

	public List getVideos() {
		return videos;
	}

	public List getWebImages() {
		return webImages;
	}

	public List getTextItems() {
		return textItems;
	}

	public List getNestedSlots() {
		return nestedSlots;
	}

	public AdItem getAdItem() {
		return adItem;
	}

	public void setAdItem(AdItem adItem) {
		this.adItem = adItem;
	}

	private String channelId;

	/** The paper's channel whose news the slide shows when its tag names none. */
	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
