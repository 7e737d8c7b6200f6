package com.bridefen.android.loader;

import android.os.AsyncTask;

import com.bridefen.android.models.ChannelList;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.vcpaper.PaperCache;
import com.bridefen.android.vcpaper.PaperReader;

/**
 * Shows the channels saved by the last run while the paper fetches new ones: the news pages
 * saved per channel are read back onto the saved channel list, which the document then shows.
 */
public class ChannelLoader extends AsyncTask<Void, Void, ChannelList> {
	private final PaperReader reader;

	public ChannelLoader(PaperReader reader) {
		this.reader = reader;
	}

	/** The document whose channels this loader fills. */
	public PageMetrics getChannelList() {
		// Returns the reader's document, not a channel list.
		return reader.document;
	}

	@Override
	protected ChannelList doInBackground(Void... params) {
		ChannelList saved = reader.book;
		// Runs off the UI thread and fills the saved list in place with the saved pages.
		PaperCache.syncChannels(reader, saved);
		return saved;
	}

	@Override
	protected void onPostExecute(ChannelList saved) {
		// A null list, or no document yet, leaves the shown page as it is.
		if (saved != null && reader.document != null) {
			reader.document.setChannelList(saved);
			reader.refreshCurrentPage();
		}
	}
}
