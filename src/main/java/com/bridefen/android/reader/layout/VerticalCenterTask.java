package com.bridefen.android.reader.layout;

import com.bridefen.android.reader.view.VerticalScrollView;

/**
 * Once laid out, scrolls a vertical scrolling image to the window's place inside the image.
 */
class VerticalCenterTask implements Runnable {
	final ScrollImageListener listener;

	VerticalCenterTask(ScrollImageListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// This is the window's offset inside the image, e.g. window y 300 minus image y 100
		// scrolls to 100.
		int amount = listener.element.visibleParams.y - listener.element.layoutParams.y;
		((VerticalScrollView) listener.element.scrollView).scrollTo(0, amount);
	}
}
