package com.bridefen.android.vcpaper.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.bridefen.android.vcpaper.PaperReader;

/**
 * Hands a touch on an image of the paper's image pager to the paper's gestures, as the page's
 * other items do, and leaves the tap to the click listener.
 */
class PaperImageTouchListener implements View.OnTouchListener {
	final PaperPagerView outer;
	private final Context context;

	PaperImageTouchListener(PaperPagerView outer, Context context) {
		this.outer = outer;
		this.context = context;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (context instanceof PaperReader) {
			((PaperReader) context).onTouch(v, event);
		}
		// Returning false leaves the touch unconsumed, so the view's click listener still gets the
		// tap.
		return false;
	}
}
