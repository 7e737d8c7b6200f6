package com.bridefen.android.online;

import com.bridefen.android.network.HttpStatus;
import com.bridefen.android.online.aidl.NetResult;
import com.bridefen.android.online.aidl.NetworkHelper;
import com.bridefen.android.online.cache.ReaderSession;
import com.bridefen.android.online.models.BookData;
import com.bridefen.android.online.models.DownloadManifest;
import com.bridefen.android.online.models.DownloadItem;
import com.bridefen.android.online.models.Turn;

import java.io.File;

/**
 * Downloads one online book into fileName + id + "/" on its own thread: its content.opf first,
 * then its files (DownloadManifest), those of the page being read first. Each file that arrives
 * is told to the listener, and a 420 from the server asks it to sign in again.
 */
public class DownloadTask implements ReaderSession, Runnable {
	/**
	 * The 420 code asks for a fresh log-on. After a log-on that answers 200, the loop asks again
	 * instead of failing.
	 */
	private static final int RELOGON = 420;
	private final int sessionId;
	private final int id;
	private final String fileName;
	private final OnlineListener listener;
	private DownloadManifest manifest;
	private int pageCount;
	private Turn turn = new Turn();
	/**
	 * Volatile because stop() writes it without the lock while the worker reads it in proceed().
	 * The worker ends at its next loop, after the file in flight.
	 */
	private volatile boolean running;
	private Thread thread;

	public DownloadTask(int sessionId, int id, String fileName, OnlineListener listener) {
		this.sessionId = sessionId;
		this.id = id;
		this.fileName = fileName;
		this.listener = listener;
	}

	public int getId() {
		return id;
	}

	public String getFileName() {
		return fileName;
	}

	/** Downloads what is missing, starting at the turn's page; a book that has all is told complete. */
	public synchronized void download(Turn turn) {
		if (turn != null) {
			// A null turn keeps the last one, so "start" resumes at the page the reader was on.
			this.turn = turn;
		}
		running = true;
		// There is only one worker per task. A call while it runs just swaps the turn, and the
		// worker picks it up on its next loop.
		if (thread == null) {
			thread = new Thread(this, "online-" + id);
			thread.start();
		}
	}

	/** The reader turned to the turn's page: a page already here is told at once, else it comes next. */
	public void read(Turn turn) {
		// Read once into a local, because the worker thread sets manifest in load().
		DownloadManifest m = manifest;
		// A page the book doesn't have is not told here, but download() still moves the worker to
		// it.
		if (m != null && turn.getIndex() >= 0 && turn.getIndex() < pageCount) {
			DownloadItem item = m.createItem(turn);
			if (item.getKey() != null && file(item.getKey()).exists()) {
				listener.onFinishedResOfXml2(id, finished(item));
			}
		}
		download(turn);
	}

	/** "stop" or "start"; answers "0" when done, "1" for another action. */
	public String control(String action) {
		if ("stop".equals(action)) {
			stop();
		} else if ("start".equals(action)) {
			download(turn);
		} else {
			return "1";
		}
		return "0";
	}

	public void stop() {
		// Only the first stop is told to the listener.
		if (running) {
			running = false;
			listener.onStopDown2(id);
		}
	}

	public boolean isFinished() {
		return manifest != null && manifest.isComplete();
	}

	/** The percentage of the book's files that are here. */
	public String getProgress(int bookId) {
		return manifest == null ? "0" : manifest.getProgressText();
	}

	@Override
	public void prepare() {
		listener.onPrepare2(id);
	}

	@Override
	public void run() {
		listener.onStartDown2(id);
		// The manifest outlives the thread, so a restart after stop skips content.opf.
		if (manifest == null && !load()) {
			return;
		}
		while (proceed()) {
			// A turn outside the book's pages starts again at page 0.
			if (turn.getIndex() < 0 || turn.getIndex() >= pageCount) {
				turn.setIndex(0);
			}
			DownloadItem item = manifest.findNext(turn);
			if (item == null || item.getKey() == null) {
				// end() comes before the listener is told, so a download() called from onComplete2
				// finds thread null and starts a new worker.
				end();
				manifest.setComplete(true);
				listener.onComplete2(id);
				return;
			}
			NetResult result = NetworkHelper.fetchResource(this, fileName, id, item.getKey(), item.getKey());
			if (result.getCode() == RELOGON && listener.onLogon2() == HttpStatus.OK) {
				continue;
			}
			if (result.getCode() != HttpStatus.OK || !result.isSuccess()) {
				fail(result.getCode(), item.getKey());
				return;
			}
			// Index -1 is a file of the whole book. It is only marked loaded, never told to the
			// listener.
			if (item.getIndex() < 0) {
				manifest.markLoaded(item.getKey());
			} else {
				manifest.recordFinished(item);
				listener.onFinishedResOfXml2(id, finished(item));
				// onFinishedXml2 is told once per page, when its file at position 0 arrives.
				if (item.getPosition() == 0) {
					listener.onFinishedXml2(id, item.getIndex());
				}
			}
		}
	}

	/** Reads the book's content.opf, fetching it first when it isn't here. */
	private boolean load() {
		File opf = file("content.opf");
		if (!opf.exists()) {
			NetResult result = NetworkHelper.fetchOpf(fileName, id);
			// Only one retry after a log-on. A second 420 fails the load.
			if (result.getCode() == RELOGON && listener.onLogon2() == HttpStatus.OK) {
				result = NetworkHelper.fetchOpf(fileName, id);
			}
			if (result.getCode() != HttpStatus.OK || !result.isSuccess()) {
				fail(result.getCode(), null);
				return false;
			}
		}
		BookData data = BookData.parse(opf);
		if (data == null) {
			// Code 2 is used when content.opf can't be parsed.
			fail(2, null);
			return false;
		}
		// Only top-level pages are counted here, e.g. three top-level entries give pages 0 to 2.
		pageCount = data.getCatalog().getNames().getList().size();
		DownloadManifest m = new DownloadManifest();
		m.init(fileName, id, data);
		// Set only once fully built, because read() looks at manifest from other threads.
		manifest = m;
		return true;
	}

	/** True while the download goes on; the thread ends once it is stopped. */
	private synchronized boolean proceed() {
		if (!running) {
			// Cleared under the same lock as download(), so a later download() starts a new worker
			// instead of counting on this one.
			thread = null;
		}
		return running;
	}

	private synchronized void end() {
		running = false;
		thread = null;
	}

	private void fail(int code, String key) {
		end();
		listener.onException2(id, code, key);
	}

	private File file(String key) {
		// For example, fileName "/books/", id 12 and key "p1.xhtml" give "/books/12/p1.xhtml".
		return new File(fileName + id + "/" + key);
	}

	private Turn finished(DownloadItem item) {
		Turn done = new Turn();
		done.setBookId(id);
		// contentId carries this task's session id.
		done.setContentId(sessionId);
		done.setIndex(item.getIndex());
		done.setPosition(item.getPosition());
		done.setKey(item.getKey());
		done.setFileName(fileName);
		done.setData(file(item.getKey()).getPath());
		return done;
	}
}
