package com.bridefen.android.ad;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The ad records waiting for upload, kept for the life of the process: state 0 new, state 1 in
 * a batch being sent. A sent batch is committed (dropped); a failed one is rolled back to new.
 * Past the service's cache size the oldest new records are dropped.
 */
class AdEventQueue {
	private static final List RECORDS = new ArrayList();
	private static int nextSeq;

	AdEventQueue(AdEngineService service) {
	}

	void add(AdRecord record) {
		synchronized (RECORDS) {
			record.setSeq(nextSeq++);
			RECORDS.add(record);
			while (RECORDS.size() > AdEngineService.maxCacheSize) {
				RECORDS.remove(0);
			}
		}
	}

	/**
	 * Up to max records in the given state, oldest first.
	 */
	List fetch(int state, int max) {
		List batch = new ArrayList();
		synchronized (RECORDS) {
			for (Object o : RECORDS) {
				if (((AdRecord) o).state == state && batch.size() < max) {
					batch.add(o);
				}
			}
		}
		return batch;
	}

	void store(List records, int state, long batchId) {
		synchronized (RECORDS) {
			for (Object o : records) {
				((AdRecord) o).state = state;
				((AdRecord) o).batchId = batchId;
			}
		}
	}

	void commit(int state) {
		synchronized (RECORDS) {
			for (Iterator it = RECORDS.iterator(); it.hasNext();) {
				if (((AdRecord) it.next()).state == state) {
					it.remove();
				}
			}
		}
	}

	void rollback(int state) {
		synchronized (RECORDS) {
			for (Object o : RECORDS) {
				if (((AdRecord) o).state == state) {
					((AdRecord) o).state = 0;
				}
			}
		}
	}
}
