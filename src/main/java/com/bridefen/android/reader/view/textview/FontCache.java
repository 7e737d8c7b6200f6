package com.bridefen.android.reader.view.textview;

import java.util.HashMap;
import java.util.Map;

/**
 * The fonts loaded for styled text, by name, and the asset paths of fonts known by another name.
 */
class FontCache {
	/**
	 * Shared by every styled text view; both are raw maps keyed by font name.
	 */
	static final Map typefaces = new HashMap();
	static final Map fontNames = new HashMap();
}
