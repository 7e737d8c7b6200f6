package com.bridefen.android.reader.util;

import android.os.RemoteException;

import com.bridefen.android.reader.mainfile.Reader;

/**
 * The reader's online book (Reader.networkLoader): a ReaderOnlineController that is told of each
 * page the reader turns to. The page's files come through the online service; once the book is
 * complete (DownloadCallback.onComplete), the reader drops the loader and draws its pages as it
 * does any book's.
 */
public class NetworkLoader extends ReaderOnlineController {

	public NetworkLoader(Reader reader, ReaderCallback callback) {
		super(reader, callback);
	}

	/** The reader turned to the page at index (-1 for a hidden page), at its screen, whose file is href. */
	public void loadPage(int index, int screen, String href) {
		// The index of the turn before is read before it is replaced by the new one.
		updateTurn(getTurn().getIndex(), index, href);
		getTurn().setPosition(screen);
	}

	/** A hidden page: the service is told of it, with no progress over the page it shows on. */
	public void pause() {
		if (service != null) {
			requestTurn(getTurn().getQuery());
		}
	}

	/**
	 * A page whose file is not here yet shows the progress until the file comes. For a page that
	 * is here, the service goes on with the rest of the book, or finds it complete. Once the book
	 * is complete the service is let go.
	 */
	public void resume() {
		if (service == null) {
			return;
		}
		// A page not loaded yet goes the way of a retry from the hint.
		if (!reader.currentPage.isLoaded()) {
			showProgressAndResume();
			return;
		}
		try {
			service.start(getTurn());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/** The reader closes: the progress stops being asked for and the service is let go. */
	public void cancel() {
		// Stops asking for progress before the service is let go.
		timer.cancel();
		// The base method is called directly so a close does not clear networkLoader and redraw
		// the page as a complete book does.
		super.unbindOnlineService();
	}

	/** The book is complete: the service is let go, and the page shown is drawn in full. */
	@Override
	public void unbindOnlineService() {
		super.unbindOnlineService();
		// The reader's fields and views are changed on its UI thread.
		reader.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				reader.networkLoader = null;
				reader.refreshCurrentPage();
			}
		});
	}
}
