package com.bridefen.android.reader.mainfile;

/**
 * Opens the control drawer once the first page is laid out, for books that show it first.
 */
class ContentReadyRunnable implements Runnable {
	final Reader reader;

	ContentReadyRunnable(Reader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		// Without a menu helper there is no drawer, and the run does nothing.
		if (reader.menuHelper != null) {
			reader.menuHelper.drawer.animateOpen();
		}
	}
}
