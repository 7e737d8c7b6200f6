package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags on a panorama turn it; the page does not page while a finger is on it.
 */
class PanoramaTouchListener implements View.OnTouchListener {
	final ImageElement element;
	private final Context context;

	PanoramaTouchListener(ImageElement element, Context context) {
		this.element = element;
		this.context = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getParent() != null) {
			// Parents may intercept again only when the finger lifts; every other action, cancel
			// included, keeps the page from paging.
			v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
		}
		return element.panorama.renderer.dispatchTouchEvent(event);
	}
}
