package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The book's table of contents: the ids of the pages that the pager shows, in order.
 */
public class Catalog {
	private List entries = new ArrayList();

	public List getEntries() {
		return entries;
	}

	/**
	 * The same list as getEntries, not a copy, so changes show through both.
	 */
	public List getPages() {
		return entries;
	}
}
