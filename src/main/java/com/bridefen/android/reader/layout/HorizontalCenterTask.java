package com.bridefen.android.reader.layout;

import android.widget.HorizontalScrollView;

/**
 * Once laid out, scrolls a horizontal scrolling image to the window's place inside the image.
 */
class HorizontalCenterTask implements Runnable {
	final ScrollImageListener listener;

	HorizontalCenterTask(ScrollImageListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Scrolls by the window's x minus the image's x, so a window at 300 over an image at 100
		// scrolls to 200.
		int amount = listener.element.visibleParams.x - listener.element.layoutParams.x;
		((HorizontalScrollView) listener.element.scrollView).scrollTo(amount, 0);
	}
}
