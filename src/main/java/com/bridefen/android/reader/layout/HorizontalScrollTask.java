package com.bridefen.android.reader.layout;

import android.widget.HorizontalScrollView;

/**
 * Once laid out, scrolls a horizontal scrolling image past the image by its shift, where the window starts.
 */
class HorizontalScrollTask implements Runnable {
	final ScrollImageListener listener;

	HorizontalScrollTask(ScrollImageListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// abs() keeps the scroll non-negative whatever the shift's sign, so a shift of -120
		// scrolls to 120.
		int amount = Math.abs(listener.element.horizontalShift);
		((HorizontalScrollView) listener.element.scrollView).scrollTo(amount, 0);
	}
}
