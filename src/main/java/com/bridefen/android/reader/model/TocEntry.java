/*
 * Holds one spine item's attributes as plain properties with a getter and setter each and no
 * checks; OpfParser sets them by attribute name and adds one nested entry per child element.
 */
package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the book's spine, as content.opf lists it; its children are the sub-pages.
 */
public class TocEntry {
	private String id;
	private String title;
	private String label;
	private String type;
	/**
	 * The parser reads true, in any case, or 1 as true; any other text as false.
	 */
	private boolean selectable;
	/**
	 * When the item gives none, the parser copies the id here.
	 */
	private String page;
	private String href;
	private List children = new ArrayList();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public List getChildren() {
		return children;
	}
}
