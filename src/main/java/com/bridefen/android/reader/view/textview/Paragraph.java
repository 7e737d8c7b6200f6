package com.bridefen.android.reader.view.textview;

import java.util.ArrayList;
import java.util.List;

/**
 * A paragraph of styled text: its spans.
 */
public class Paragraph {
	/**
	 * Starts empty; the list is public and handed out itself, not copied.
	 */
	public List spans = new ArrayList();
}
