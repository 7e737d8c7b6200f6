package com.bridefen.android.online.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The files of one page of an online book (the page and its sub-pages) and which have arrived. */
public class ChunkInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private final List keys = new ArrayList();
	/**
	 * done runs parallel to keys: the same index is the same file, and add() keeps the two in
	 * step.
	 */
	private final List done = new ArrayList();

	public void add(String key) {
		keys.add(key);
		done.add(Boolean.FALSE);
	}

	/** The key at the turn's position, or null past the end. */
	public String getKey(Turn turn) {
		int position = turn == null ? 0 : turn.getPosition();
		return position >= 0 && position < keys.size() ? (String) keys.get(position) : null;
	}

	/** The first file still missing from the turn's position on, then from the start; its key is null when none. */
	public DownloadItem next(Turn turn) {
		DownloadItem item = new DownloadItem();
		// A negative position starts at 0.
		int from = turn == null ? 0 : Math.max(0, turn.getPosition());
		for (int n = 0; n < keys.size(); n++) {
			// The search wraps around, e.g. from position 2 with 4 keys it checks 2, 3, 0, 1.
			int i = (from + n) % keys.size();
			if (!((Boolean) done.get(i)).booleanValue()) {
				item.setPosition(i);
				item.setKey((String) keys.get(i));
				break;
			}
		}
		return item;
	}

	/** Marks the item's file arrived; true when every file of the page has. */
	public boolean finish(DownloadItem item) {
		// An out-of-range position marks nothing but still reports whether the page is done.
		if (item.getPosition() >= 0 && item.getPosition() < done.size()) {
			done.set(item.getPosition(), Boolean.TRUE);
		}
		// A page with no files counts as done.
		return getDoneCount() == keys.size();
	}

	public int getTotalCount() {
		return keys.size();
	}

	public int getDoneCount() {
		int count = 0;
		for (Object d : done) {
			if (((Boolean) d).booleanValue()) {
				count++;
			}
		}
		return count;
	}
}
