package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The spine of content.opf: its chapter entries in reading order.
 */
public class Spine {
	/**
	 * Untyped list of TocEntry; nested entries sit in each entry's children.
	 */
	private List chapters = new ArrayList();

	public List getChapters() {
		return chapters;
	}
}
