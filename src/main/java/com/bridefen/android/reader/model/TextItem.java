package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of styled text drawn run by run, so that its text can be selected.
 */
public class TextItem extends ItemBox {
	/**
	 * Paragraph objects from the styled element's p children, in order.
	 */
	private List paragraphs = new ArrayList();

	public List getParagraphs() {
		return paragraphs;
	}
}
