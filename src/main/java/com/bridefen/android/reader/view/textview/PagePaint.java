package com.bridefen.android.reader.view.textview;

import android.graphics.Paint;

/**
 * The paint of a MyTextView, remembering the font it was last set to.
 */
class PagePaint extends Paint {
	String fontName = "";

	PagePaint(MyTextView view) {
		// Text is drawn anti-aliased, which smooths glyph edges.
		super(Paint.ANTI_ALIAS_FLAG);
	}
}
