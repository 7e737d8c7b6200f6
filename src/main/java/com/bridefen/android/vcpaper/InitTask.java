/*
 * Starts a reader session in the background. It configures the app from packaged resources if
 * needed, picks the paper's channel code, loads the saved user and logs in, then fetches the
 * channel list, flattens news agencies into their child channels and caches the list under
 * "channel_list". The result is 0 on success; -1 when the task is cancelled, the reader is no
 * longer alive, or a network error reads "No Signal"; 1 or 2 for other network or connection
 * failures; or the API error code. onPostExecute re-renders pages only on success, but it always
 * starts the per-channel downloads for the current page.
 */
package com.bridefen.android.vcpaper;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.bridefen.android.AppConfig;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Channel;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.model.ChannelFilter;

import java.util.List;

public class InitTask extends AsyncTask<String, Integer, Integer> {

	private final PaperReader reader;

	public InitTask(PaperReader reader) {
		this.reader = reader;
	}

	@Override
	protected void onPreExecute() {
		Log.e("PaperReader", "InitTask...");

	}

	@Override
	@SuppressLint("UseValueOf")
	protected Integer doInBackground(String... arg0) {
		Integer result = 0;
		if (!this.isCancelled() && reader.alive) {
			Log.e("PaperReader", "doInBackground... ");
			// With no config loaded yet, configures the app with packaged defaults; configVersion
			// must parse as an integer.
			if (!AppConfig.initialized) {
				AppConfig.initialize(
						reader,
						reader.getResources().getString(ResourceIds.configTitle),
						reader.getResources().getString(ResourceIds.configHost),
						reader.getResources().getString(ResourceIds.defaultChannel),
						reader.getResources().getString(ResourceIds.configPlatform),
						reader.getResources().getString(ResourceIds.configClient),
						reader.getResources().getString(ResourceIds.configSource),
						new Integer(reader.getResources().getString(
								ResourceIds.configVersion)).intValue());
			}

			ApiClient client = ApiClient.from(reader);
			if (!this.isCancelled() && reader.alive) {
				try {

					if (TextUtils.isEmpty(PaperReader.channelCode)) {
						PaperReader.channelCode = reader
								.getString(ResourceIds.defaultChannel);
					}
					// The saved user is loaded only once and kept in the static field; its user id
					// then goes to reporting.
					if (PaperReader.user == null) {
						PaperReader.user = AppConfig.loadUser(reader);
					}
					ReportType.type = PaperReader.user.getUserId();
					// With no stored username the parameterless login is used, otherwise the
					// stored credentials, and each login is followed by a cancellation check.
					if (TextUtils.isEmpty(PaperReader.user.getUsername())) {
						client.login();
						if (this.isCancelled() || !reader.alive) {
							Log.d("PaperReader", "AsyncTask login ...");
							return -1;
						}
					} else {
						client.login(PaperReader.user.getUsername(),
								PaperReader.user.getPassword());
						if (this.isCancelled() || !reader.alive) {
							Log.d("PaperReader", "AsyncTask login(,) ...");
							return -1;
						}
					}

					// The paper's own code, which the news search keeps to, before the code moves on
					// to the paper's first channel below.
					PaperReader.paperId = PaperReader.channelCode;
					reader.channelList = client.fetchChannels(
							PaperReader.channelCode, true);

					if (this.isCancelled() || !reader.alive) {
						Log.d("PaperReader", "AsyncTask getChannels() ...");
						return -1;
					}
				} catch (NetworkException e) {
					if ("No Signal".equalsIgnoreCase(e.getMessage())) {
						return -1;// 无返回数据...
					}
					return 1;
				} catch (ConnectionException e) {
					return 2;
				} catch (ApiException e) {
					return e.getCode();
				}
				// Example: top-level channels [X, A], where A is a news agency with children [B,
				// C], leave l = [B, C]; if B were itself an agency with children, the loop would
				// descend again. A later agency with children replaces l, and an agency with no
				// children stops the scan.
				if (reader.channelList != null
						&& reader.channelList.getCount() > 0) {
					List l = reader.channelList.getItems();
					for (int i = 0; i < reader.channelList.getCount(); i++) {
						Channel channel = (Channel) reader.channelList
								.getItems().get(i);
						// 新闻机构频道取其子频道列表
						while(channel.getType().equalsIgnoreCase("NEWSAGENCY")
								&&channel.getChildren()!=null&&!channel.getChildren().isEmpty())
						{
							  l = channel.getChildren();
							  // Descends into the first child of the agency.
							  channel = (Channel) l.get(0);
						}
						if (channel.getType().equalsIgnoreCase("NEWSAGENCY")) {
							break;
						}						
					}
					// When no agency is found, l is still the original item list, so these lines
					// only resync the count.
					reader.channelList.setItems(l);
					reader.channelList.setCount(l.size());
				}
				if (reader.channelList != null
						&& reader.channelList.getCount() > 0) {
					// The first remaining channel becomes the active channel code.
					PaperReader.channelCode = ((Channel) reader.channelList
							.getItems().get(0)).getCode();
				}
				// The list is saved even when it is null or empty.
				PaperCache.saveObject(reader, "channel_list",
						reader.channelList);
				result = 0;
			} else {
				Log.d("PaperReader", "AsyncTask ...");
				result = -1;
			}
		} else {
			result = -1;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Both branches start background channel loading for the current page, so currentPage must
		// be set before this task runs; the cancellation checks in this branch only log.
		if (result == 0) {
			ChannelFilter filter = new ChannelFilter();
			filter.setPageId(reader.currentPage.getId());
			PaperCache.refreshChannels(reader.document);
			PaperCache.renderPages(reader, reader.document, filter);
			reader.refreshCurrentPage();
			if (this.isCancelled() || !reader.alive) {
				Log.d("PaperReader", "AsyncTask FilterColumn() A ...");
			}
			reader.loadChannelsInBackground(new ChannelHelper().buildChannelList(reader.currentPage), reader.currentPage.getId());
			
			if (this.isCancelled() || !reader.alive) {
				Log.d("PaperReader", "AsyncTask getChannels() B...");
			}
		} else {
			reader.loadChannelsInBackground(new ChannelHelper().buildChannelList(reader.currentPage), reader.currentPage.getId());
		}

	}

}
