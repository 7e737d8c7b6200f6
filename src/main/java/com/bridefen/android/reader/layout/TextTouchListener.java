package com.bridefen.android.reader.layout;

import android.view.MotionEvent;
import android.view.View;

/**
 * While a finger is on a text box, its scrolling and selection keep the touch from the pager.
 */
class TextTouchListener implements View.OnTouchListener {
	final TextLayoutItem item;

	TextTouchListener(TextLayoutItem item) {
		this.item = item;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getParent() != null) {
			// Down and move keep the parent from intercepting; up and cancel let it intercept
			// again.
			v.getParent().requestDisallowInterceptTouchEvent(event.getAction() == MotionEvent.ACTION_DOWN
					|| event.getAction() == MotionEvent.ACTION_MOVE);
		}
		// False leaves the touch to the view itself.
		return false;
	}
}
