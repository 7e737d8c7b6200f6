package com.bridefen.android.reader.util;

import com.bridefen.android.reader.mainfile.Reader;

/**
 * The reader's online book (Reader.networkLoader): a ReaderOnlineController that is told of each
 * page the reader turns to. The page's files come through the online service; once the book is
 * complete, DownloadCallback drops the loader from the reader.
 */
public class NetworkLoader extends ReaderOnlineController {

	public NetworkLoader(Reader reader, ReaderCallback callback) {
		super(reader, callback);
	}

	/** The reader turned to the page at index (-1 for a hidden page), at its screen, whose file is href. */
	public void loadPage(int index, int screen, String href) {
		updateTurn(getTurn().getIndex(), index, href);
		getTurn().setPosition(screen);
	}

	/** A hidden page: the service is told of it, with no progress over the page it shows on. */
	public void pause() {
		requestTurn(getTurn().getQuery());
	}

	/** A page of the book whose file is not here yet: the progress shows over it until it comes. */
	public void resume() {
		if (!reader.currentPage.isLoaded()) {
			showProgressAndResume();
		}
	}

	/** The reader closes: the progress stops being asked for and the service is let go. */
	public void cancel() {
		timer.cancel();
		unbindOnlineService();
	}
}
