package com.bridefen.android.vcpaper;

/** Shows the paper's changed channels: their news go into the document and the page is drawn again. */
class ReloadRunnable implements Runnable {
	private final PaperReader reader;

	ReloadRunnable(PaperReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		// Channels go into the document before the redraw, so the page shows the new news.
		reader.document.setChannelList(reader.channelList);
		reader.refreshCurrentPage();
	}
}
