package com.bridefen.android.reader.layout;

/**
 * Goes to the page of the thumbnail that was tapped, on the UI thread.
 */
class ChapterLoadThread extends Thread {
	final ThumbClickListener listener;

	ChapterLoadThread(ThumbClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The thread only hands the page switch to the UI thread, where views may be changed.
		listener.panel.reader.runOnUiThread(new ApplyPageRunnable(this));
	}
}
