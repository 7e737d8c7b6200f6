package com.bridefen.android.reader.view.textview;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of styled text and its runs, each drawing a range of the text in one style.
 */
public class TextSpan {
	public String text = "";
	/**
	 * Each run indexes this text by its start and end.
	 */
	public List runs = new ArrayList();
}
