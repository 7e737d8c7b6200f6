package com.bridefen.android.reader.model;

/**
 * A parsed content.opf: its spine, its table of contents and its display block.
 */
public class BookDocument {
	private Spine spine = new Spine();
	private Catalog toc = new Catalog();
	/**
	 * The spine and the contents list always exist; the display block is null until set.
	 */
	private PageInfo display;

	public Spine getSpine() {
		return spine;
	}

	public Catalog getToc() {
		return toc;
	}

	public PageInfo getDisplay() {
		return display;
	}

	public void setDisplay(PageInfo display) {
		this.display = display;
	}
}
