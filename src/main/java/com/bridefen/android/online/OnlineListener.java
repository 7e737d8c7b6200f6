package com.bridefen.android.online;

import com.bridefen.android.online.models.Turn;

/**
 * Events of the downloads of online books, each with the id of its book, and the log-on that a
 * download asks for when the server wants a fresh session.
 */
public interface OnlineListener {
	/**
	 * Called before each request of a download goes out.
	 */
	void onPrepare2(int bookId);

	/**
	 * Told each time a worker thread starts, also after a restart.
	 */
	void onStartDown2(int bookId);

	void onStopDown2(int bookId);

	/** A file of the book arrived: the turn holds its key, page index and local path (data). */
	void onFinishedResOfXml2(int bookId, Turn turn);

	/** A request failed with code; message is the key of the file, or null for the whole book. */
	void onException2(int bookId, int code, String message);

	void onComplete2(int bookId);

	/** Every file of the page at index endPos arrived. */
	void onFinishedXml2(int bookId, int endPos);

	/** Signs in again; 200 when it worked. */
	int onLogon2();

	/**
	 * The text to show for an error code.
	 */
	String onExceptionExplain2(int code);

	/** A request outside any download starts. */
	void onStart();
}
