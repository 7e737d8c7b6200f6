package com.bridefen.android.reader.util;

import android.util.Log;

import com.bridefen.android.network.ApiClient;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.BookChapter;

import java.io.File;

/**
 * Reads an online book: a page's file and its full image are fetched from the server into the
 * book's folder when the page is shown, and the page is then drawn. The first page is fetched
 * before the reader is set up. Fetching can be paused while a hidden page is open.
 */
public class NetworkLoader {
	private static final String TAG = "NetworkLoader";
	final Reader reader;
	private boolean paused;
	private boolean cancelled;

	public NetworkLoader(final Reader reader, final ReaderCallback callback) {
		this.reader = reader;
		final BookChapter first = reader.document.getPage(reader,
				(String) reader.document.getCatalog().getPages().get(Math.max(0, reader.getCurrentIndex())));
		new Thread() {
			@Override
			public void run() {
				fetch(first);
				if (!cancelled) {
					reader.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callback.onCallback();
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Fetches the page at href (index -1 for a hidden page) and draws it at its pager index.
	 */
	public void loadPage(final int index, int screen, final String href) {
		if (paused || cancelled || href == null) {
			return;
		}
		final BookChapter chapter = findByHref(href);
		new Thread() {
			@Override
			public void run() {
				if (chapter != null && fetch(chapter) && !cancelled && index >= 0) {
					reader.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							reader.loadPageLayout(index);
						}
					});
				}
			}
		}.start();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void cancel() {
		cancelled = true;
	}

	private BookChapter findByHref(String href) {
		for (Object id : reader.document.getCatalog().getPages()) {
			BookChapter chapter = reader.document.getPage(reader, (String) id);
			if (chapter != null && href.equals(chapter.getHref())) {
				return chapter;
			}
		}
		return null;
	}

	/**
	 * True when the page's file and image are in the book's folder.
	 */
	private boolean fetch(BookChapter chapter) {
		if (chapter == null || chapter.getHref() == null) {
			return false;
		}
		try {
			String base = reader.document.getBasePath();
			int bookId = Integer.parseInt(Reader.bookName);
			if (!new File(base + chapter.getHref()).exists()) {
				ApiClient.getInstance(reader).requestResource(bookId, chapter.getHref(), chapter.getHref(),
						base + chapter.getHref());
				chapter.setLoaded(false);
				reader.document.getPage(reader, chapter.getPageId());
			}
			String image = chapter.getImagePath();
			if (image != null && !new File(base + image).exists()) {
				ApiClient.getInstance(reader).requestResource(bookId, image, image, base + image);
			}
			return new File(base + chapter.getHref()).exists();
		} catch (Exception e) {
			Log.w(TAG, "cannot fetch page " + chapter.getPageId() + ": " + e);
			return false;
		}
	}
}
