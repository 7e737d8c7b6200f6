package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the book. The spine entry of content.opf gives its id, title, type and page file
 * (href); its children are its sub-pages. The page file, read once by OpfParser, fills the
 * elements drawn on it.
 */
public class BookChapter extends ChapterItem {
	private int order;
	private String label;
	/**
	 * Never null: setMimeType turns null into an empty string, matching this default.
	 */
	private String mimeType = "";
	private boolean selectable;
	private String linkId;
	private boolean child;
	private BookChapter parent;
	/**
	 * Null until the first child is added, when addChild creates it.
	 */
	private List subPages;
	/**
	 * Marks the page file as read, so it is read only once.
	 */
	private boolean loaded;
	private boolean locked;
	private int index;
	private PageInfo pageInfo;
	private AdInfo adInfo;
	private AdSlot adSlot;
	/**
	 * The element lists start empty and have no setters; whoever reads the page file fills them
	 * through the getters.
	 */
	private List nestedSlots = new ArrayList();
	private List nestedItems = new ArrayList();
	private List commentParams = new ArrayList();
	private List pageAds = new ArrayList();
	private List hotspots = new ArrayList();
	private List actions = new ArrayList();
	private List textItems = new ArrayList();
	private List videoItems = new ArrayList();
	private List floatItems = new ArrayList();
	private List dynamicItems = new ArrayList();

	private String cacheDir;
	private String content;

	/** The folder the paper's menu page keeps its files in. */
	public void setCacheDir(String cacheDir) {
		this.cacheDir = cacheDir;
	}

	/**
	 * The page id and the chapter id are the same value.
	 */
	public String getPageId() {
		return getId();
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType == null ? "" : mimeType;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public void setChild(boolean child) {
		this.child = child;
	}

	public BookChapter getParent() {
		return parent;
	}

	public void setParent(BookChapter parent) {
		this.parent = parent;
	}

	/**
	 * Null for a page without sub-pages.
	 */
	public List getSubPages() {
		return subPages;
	}

	public void addChild(BookChapter chapter) {
		if (subPages == null) {
			subPages = new ArrayList();
		}
		subPages.add(chapter);
	}

	/**
	 * The screen that a sub-page takes in its parent's ScrollLayout: 1 for the first sub-page, 0
	 * for a page that is no sub-page.
	 */
	public int getSubPageCount() {
		// Example: the third sub-page gives 3. A page whose parent does not list it also gives 0,
		// since indexOf returns -1.
		return parent == null || parent.getSubPages() == null ? 0 : parent.getSubPages().indexOf(this) + 1;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	/**
	 * The page's full image, shown alone when the page is read online.
	 */
	public String getImagePath() {
		// Null when the page has no page info.
		return pageInfo == null ? null : pageInfo.getImagePath();
	}

	public AdInfo getAdInfo() {
		return adInfo;
	}

	public void setAdInfo(AdInfo adInfo) {
		this.adInfo = adInfo;
	}

	public AdSlot getAdSlot() {
		return adSlot;
	}

	public void setAdSlot(AdSlot adSlot) {
		this.adSlot = adSlot;
	}

	public List getNestedSlots() {
		return nestedSlots;
	}

	public List getNestedItems() {
		return nestedItems;
	}

	public List getCommentParams() {
		return commentParams;
	}

	public List getPageAds() {
		return pageAds;
	}

	public List getHotspots() {
		return hotspots;
	}

	public List getActions() {
		return actions;
	}

	public List getTextItems() {
		return textItems;
	}

	public List getVideoItems() {
		return videoItems;
	}

	public List getFloatItems() {
		return floatItems;
	}

	public List getDynamicItems() {
		return dynamicItems;
	}

	/** The text of the page file the page was read from, when it was read from text. */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
