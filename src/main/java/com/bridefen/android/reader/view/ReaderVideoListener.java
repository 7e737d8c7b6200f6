package com.bridefen.android.reader.view;

import com.bridefen.android.reader.common.video.VideoStateListener;
import com.bridefen.android.reader.util.PageMediaManager;

/**
 * A page video that plays or stops is kept among the page's media, so that the reader pauses
 * and stops it with the page.
 */
class ReaderVideoListener implements VideoStateListener {
	final MediaVideoView view;

	ReaderVideoListener(MediaVideoView view) {
		this.view = view;
	}

	@Override
	public void onPlayStateChanged() {
		// The view is added on every play state change, so the page's media hold it whether it now
		// plays or stops.
		PageMediaManager.getInstance().add(view);
	}
}
