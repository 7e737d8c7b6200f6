package com.bridefen.android.ad;

/**
 * One ad report: its text, the time it was made and its number in the queue.
 */
class AdRecord {
	private final String data;
	private final Long time;
	private int seq;
	int state;
	long batchId;

	AdRecord(String data, long time) {
		this.data = data;
		this.time = time;
	}

	String getData() {
		return data;
	}

	Long getTime() {
		return time;
	}

	int getSeq() {
		return seq;
	}

	void setSeq(int seq) {
		this.seq = seq;
	}
}
