/*
 * Downloads one channel's first page on a pool thread, stores the outcome in the reader's
 * pageIndexes slot for its index, and counts down the shared latch so the loading thread can wait
 * for every channel. Results are 0 on success, 7 when the reader has stopped or the channel is
 * missing, 1 or 2 for network or connection failures, or the API error code. Channels whose page
 * came back empty are queued in cachedItems and pruned from channelList under the reader lock.
 */
package com.bridefen.android.vcpaper;

import android.annotation.SuppressLint;
import android.util.Log;

import com.bridefen.android.AppConfig;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.ChannelPage;
import com.bridefen.android.models.NewsItem;
import com.bridefen.android.pad.test.ResourceIds;

import java.io.File;
import java.util.concurrent.CountDownLatch;

class ChannelDownloadRunnable implements Runnable {
	private final PaperReader reader;
	private final CountDownLatch latch;
	private final int index;
	private final String channelId;

	ChannelDownloadRunnable(PaperReader reader, CountDownLatch latch,
			int index, String channelId) {
		this.reader = reader;
		this.latch = latch;
		this.index = index;
		this.channelId = channelId;
	}

	public void run() {
		// Each runnable writes only its own slot, so parallel downloads never overwrite each
		// other's result.
		reader.pageIndexes[index] = downloadChannel(channelId);
	}

	@SuppressLint("UseValueOf")
	private int downloadChannel(String code) {
		Log.e("PaperReader", "dowork ing ..." + reader.alive);
		ApiClient client = ApiClient.from(reader);
		Channel channel;
		int result;
		try {
			if (reader.channelList != null && reader.channelList.getCount() > 0) {
				if (!reader.alive) {
					Log.e("PaperReader", "dowork：" + code);
					reader.book = null;
					// Returning from inside the try still runs the finally block, so the latch is
					// counted down on every exit, including these early returns.
					return 7;
				}
				// A channel that was already fetched is not requested again; only the lookup runs.
				if (ChannelHelper.isDownloaded(channelId)) {
					channel = ChannelHelper.findChannel(reader.channelList
							.getItems(), code);
					// A downloaded channel with no news was taken out of the list; it needs nothing more.
					if (channel != null)
					Log.d("PaperReader", channel.getName()+"当前请求频道列表(以下载)");
				} else {
					channel = ChannelHelper.findChannel(reader.channelList
							.getItems(), code);
					if (channel == null) {
						return 7;
					}
					ChannelPage page = client.fetchChannelPage(channel
							.getId(), 0, new Integer(ResourceIds.pageSize)
							.intValue(), false, true);
					Log.d("PaperReader", channel.getName()+"当前请求频道列表(未下载)");
					if (!reader.alive) {
						reader.book = null;
						return 7;
					}

					// The cache directory is created only when the first news item carries an
					// image.
					if (page != null && page.count > 0
							&& ((NewsItem) page.items.get(0)).getImage() != null) {
						File imgDir = new File(AppConfig
								.getCacheDirectory(reader));
						if (!imgDir.exists()) {
							imgDir.mkdirs();
						}
					}
					// 频道新闻个数为0时过滤掉此频道
					if (page == null || page.count < 1) {
						synchronized (reader) {
							reader.cachedItems.add(channel);
						}
					}
					// The page, even a null one, is stored on the channel, and the channel is
					// saved under its code before the code is marked downloaded.
					channel.setPage(page);
					PaperCache.saveObject(reader, code, channel);
					ChannelHelper.markDownloaded(code);
				}
				// Threads share cachedItems and channelList under the reader lock.
				synchronized (reader) {
				for (int i = 0; i < reader.cachedItems.size(); i++) {
					if(reader.channelList!=null)
					reader.channelList.getItems().remove(
							reader.cachedItems.get(i));
				}
				if(reader.channelList!=null)
				reader.channelList.setCount(reader.channelList.getItems()
						.size());
				}

			}
			result = 0;
		} catch (NetworkException e) {
			result = 1;
		} catch (ConnectionException e) {
			result = 2;
		} catch (ApiException e) {
			result = e.getCode();
		} finally {
			latch.countDown();
		}
		return result;
	}
}
