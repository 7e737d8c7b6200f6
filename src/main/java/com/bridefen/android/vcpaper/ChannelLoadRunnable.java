/*
 * For each channel id, unless the executor has terminated, queues a ChannelDownloadRunnable on the
 * reader's executor, then waits on a latch sized to the id count. Afterwards it reports through
 * the reader's handler: message 2 closes the progress dialog, and message 1 carries a result code,
 * sent only when the current page's channel changed and this thread is named after that page.
 */
package com.bridefen.android.vcpaper;

import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

class ChannelLoadRunnable implements Runnable {
	private final PaperReader reader;
	private final ArrayList channelIds;

	ChannelLoadRunnable(PaperReader reader, ArrayList channelIds) {
		this.reader = reader;
		this.channelIds = channelIds;
	}

	public void run() {
		reader.pageIndexes = new int[new Integer(channelIds.size()).intValue()];
		CountDownLatch latch = new CountDownLatch(reader.pageIndexes.length);

		for (int i = 0; i < reader.pageIndexes.length; i++) {
			if (reader.executor.isTerminated()) {
				continue;
			}
			reader.executor
					.execute(new Thread(new ChannelDownloadRunnable(reader,
							latch, i, (String) channelIds.get(i))));
		}
		try {
			latch.await();// just wait...

			if (reader.alive) {// 消息由子线程发出。
				Message msg = new Message();
				msg.what = 2;
				reader.handler.sendMessage(msg);
				if (reader.isChannelChanged(reader.currentPage.getId())) {
					if (Thread.currentThread().getName()
							.equals(reader.currentPage.getId())) {
						msg = new Message();
						msg.what = 1;
						msg.arg2 = 0;
						// Example: results {0, 2, 0, 1} give arg2 = 1, while all zeros leave arg2
						// at 0, which the handler treats as success.
						for (int i = 0; i < reader.pageIndexes.length; i++) {
							// 取最后一个非零结果
							if (reader.pageIndexes[i] != 0) {
								msg.arg2 = reader.pageIndexes[i];
							}
						}
						reader.handler.sendMessage(msg);
					} else {
						return;
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
