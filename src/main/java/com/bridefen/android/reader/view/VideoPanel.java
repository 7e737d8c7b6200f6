package com.bridefen.android.reader.view;

/**
 * A video on the page that PageMediaManager pauses and resumes with the reader.
 */
public interface VideoPanel {
	boolean isPlaying();

	void pause();

	/**
	 * The reader calls this to resume a video that pause stopped.
	 */
	void start();
}
