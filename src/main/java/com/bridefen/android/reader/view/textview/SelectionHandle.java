package com.bridefen.android.reader.view.textview;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One end of a text selection: where it is, its image and the box it is drawn in.
 */
class SelectionHandle {
	float x;
	float y;
	Bitmap bitmap;
	final Rect bounds = new Rect();

	SelectionHandle(MyTextView view) {
	}

	/**
	 * Back to the origin with an empty box, which contains no point, so hit tests miss it.
	 */
	void reset() {
		x = 0;
		y = 0;
		bounds.setEmpty();
	}
}
