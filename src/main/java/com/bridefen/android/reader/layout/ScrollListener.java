package com.bridefen.android.reader.layout;

import android.view.View;

/**
 * Told when a scrolling image of the page is scrolled.
 */
public interface ScrollListener {
	void onScrollChanged(View view, int x, int y);
}
