package com.bridefen.android.reader.view;

import android.content.Context;
import android.widget.ScrollView;

import com.bridefen.android.reader.layout.ScrollListener;

/**
 * The window of an image that scrolls up and down; it reports its scrolling to the page.
 */
public class VerticalScrollView extends ScrollView {
	private ScrollListener scrollListener;

	public VerticalScrollView(Context context) {
		super(context);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		// The scroll view updates first, so the listener sees the new position. With no listener,
		// scrolling is not reported.
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, x, y);
		}
	}
}
