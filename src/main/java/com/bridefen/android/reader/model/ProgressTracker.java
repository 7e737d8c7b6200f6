package com.bridefen.android.reader.model;

/**
 * Times of a video or sound view, reported as an ad view when it ends.
 */
public class ProgressTracker {
	private long startTime;
	private long duration;
	private long timestamp;
	private String mediaId;

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getDuration() {
		return duration;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	/** The ad that a float ad slide's sound is reported under. */
	public void setAdId(String adId) {
		this.mediaId = adId;
	}
}
