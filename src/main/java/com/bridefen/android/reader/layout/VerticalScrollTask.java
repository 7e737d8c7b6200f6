package com.bridefen.android.reader.layout;

import com.bridefen.android.reader.view.VerticalScrollView;

/**
 * Once laid out, scrolls a vertical scrolling image past the image by its shift, where the window starts.
 */
class VerticalScrollTask implements Runnable {
	final ScrollImageListener listener;

	VerticalScrollTask(ScrollImageListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The shift may be negative, and only its size is used, e.g. -120 scrolls to 120.
		int amount = Math.abs(listener.element.verticalShift);
		((VerticalScrollView) listener.element.scrollView).scrollTo(0, amount);
	}
}
