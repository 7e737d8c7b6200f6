package com.bridefen.android.reader.view;

import com.bridefen.android.reader.mainfile.Reader;

/**
 * After a page's screens snapped to another screen: that sub-page becomes the page being read
 * and its neighbours are filled.
 */
class SnapToScreenTask implements Runnable {
	final ScrollLayout layout;

	SnapToScreenTask(ScrollLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		// Only a Reader has sub-pages; with any other context nothing happens.
		if (!(layout.context instanceof Reader)) {
			return;
		}
		Reader reader = (Reader) layout.context;
		int screen = layout.getCurrentScreen();
		// The old page is released before the new sub-page is refreshed, selected and surrounded.
		reader.releaseCurrentPage();
		reader.refreshSubPages(screen);
		reader.selectSubPage(screen);
		reader.refreshAround(screen);
	}
}
