package com.bridefen.android.ad;

/**
 * One stored ad record of AdEventQueue: its text, the batch it was sent in (a time in ms, null
 * until stored in a batch) and how many earlier uploads of it failed (seq).
 */
public class AdRecord {

	private final long id;
	private final String data;
	private final Long time;
	private final int seq;

	/**
	 * The time is null when the record is not yet in a batch.
	 */
	AdRecord(long id, String data, Long time, int seq) {
		this.id = id;
		this.data = data;
		this.time = time;
		this.seq = seq;
	}

	/**
	 * This is package-private, since only the queue updates rows by id.
	 */
	long getId() {
		return id;
	}

	public String getData() {
		return data;
	}

	public Long getTime() {
		return time;
	}

	public int getSeq() {
		return seq;
	}
}
