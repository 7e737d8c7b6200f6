package com.bridefen.android.reader.model;

/**
 * Times of a video or sound view, reported as an ad view when it ends.
 */
public class ProgressTracker {
	/**
	 * 0 means not started, and getDuration returns 0 in that case.
	 */
	private long startTime;
	/**
	 * setRecordId, setMediaId and setAdId all write this one field, so the last call wins.
	 */
	private String adKey;

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/** When a video began to play (VideoLayoutItem): its start time. */
	public void setTimestamp(long timestamp) {
		this.startTime = timestamp;
	}

	/** The view's time so far, from its start; 0 before a start. */
	public long getDuration() {
		// Example: a start at 1000 and a current time of 4500 give 3500 ms.
		return startTime > 0 ? System.currentTimeMillis() - startTime : 0;
	}

	/** The ad that the view is reported under. */
	public String getAdKey() {
		return adKey;
	}

	/** A video's record (VideoLayoutItem). */
	public void setRecordId(String recordId) {
		this.adKey = recordId;
	}

	/** The playing video's record (MediaVideoView). */
	public void setMediaId(String mediaId) {
		this.adKey = mediaId;
	}

	/** The ad that a float ad slide's sound is reported under. */
	public void setAdId(String adId) {
		this.adKey = adId;
	}
}
