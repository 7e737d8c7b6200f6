package com.bridefen.android.reader.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The visible times of an ad group's slides on a page, keyed by slide index.
 */
public class PageAdEntry {
	private PageAdInfo pageInfo;
	/**
	 * Maps slide index to visible time, both as text. A repeated index keeps only the last time.
	 */
	private Map slotMap = new HashMap();

	public PageAdInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageAdInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	public Map getSlotMap() {
		return slotMap;
	}

	public void addRecord(String index, String time) {
		slotMap.put(index, time);
	}
}
