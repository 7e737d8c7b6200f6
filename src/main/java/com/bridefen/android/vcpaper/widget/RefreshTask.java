/*
 * Reloads the first page of a channel in the background and replaces the cached page when the
 * fresh data differs from it. fetchLatest runs in doInBackground and stores the response in the
 * result field. showResult runs on the UI thread and, on change, updates the cached page,
 * PaperCache, the adapter and the local ChannelStore. It then sets load-more and always stops the
 * refresh indicator.
 */
package com.bridefen.android.vcpaper.widget;

import android.os.AsyncTask;
import android.util.Log;

import com.bridefen.android.database.ChannelStore;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.ChannelPage;
import com.bridefen.android.models.NewsItem;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.vcpaper.ErrorToaster;
import com.bridefen.android.vcpaper.PaperCache;
import com.bridefen.android.vcpaper.model.PaperEntry;

class RefreshTask extends AsyncTask {

	private static final int ALL_RIGHT = 0;
	private static final int NETWORK_ERROR = 1;
	private static final int CONNECTION_ERROR = 2;

	final PaperListLayout owner;
	ChannelPage result = null;
	Channel channel = null;

	public RefreshTask(PaperListLayout owner,Channel channel) {
		this.owner = owner;
		this.channel = channel;
	}

	@Override
	protected void onPreExecute() {
	}

	protected Integer fetchLatest(String... param) {
		channel = owner.channelSource.getChannel(owner.channelId);
		ApiClient client = ApiClient.getInstance(owner.context);
		try {
			// Always requests from offset 0, with a size taken from ResourceIds.refreshPageSize.
			result = client.loadChannelPage(channel.getId(), 0,
					new Integer(ResourceIds.refreshPageSize), false, true);
		} catch (NetworkException ex) {
			return NETWORK_ERROR;
		} catch (ConnectionException ex) {
			return CONNECTION_ERROR;
		} catch (ApiException ex) {
			return ex.getCode();
		}
		return ALL_RIGHT;
	}

	protected void showResult(Integer errCode) {
		if (errCode == ALL_RIGHT) {
			ChannelPage channelPage = channel.getPage();

			// Nothing changes when the response is empty or missing, when there is no cached page,
			// or when the cache holds items and its first item id equals the fetched first id.
			if (result == null || result.count <= 0
					|| channelPage == null) {

			} else if (channelPage.count == 0
					|| ((NewsItem) channelPage.items.get(0)).getId() != ((NewsItem) result
							.getItems().get(0)).getId()) {
				// The cached page is replaced rather than merged, so earlier load-more pages are
				// dropped.
				channelPage.items.clear();
				channelPage.items.addAll(result.getItems());
				channelPage.count = result.count;

				PaperCache.updateNews(channel);


				// The shown count resets to the fresh page size.
				owner.adapter.setShownCount(result.count);
				owner.adapter.notifyDataSetChanged();

				// 针对已经缓存的信息，过程信息到数据库
                ChannelStore cs = new ChannelStore(
                        owner.context);
                cs.save(result, channel.getId());
				Log.e("onPostExecute", "33333");
				// The first entry's count must be a decimal string for this parse. For example,
				// with a count of "10" and 6 items fetched, load-more is turned off.
				if(result.count < new Integer(((PaperEntry) owner.items.get(0)).getCount())){
					owner.paperListView.setLoadMoreEnabled(false);
				}else{
					owner.paperListView.setLoadMoreEnabled(true);
				}
			}
		} else {
			ErrorToaster.showError(owner.context, errCode);
		}
		// 恢复下拉状态
		owner.paperListView.stopRefresh();
	}

	@Override
	protected Integer doInBackground(Object[] parems) {

		return fetchLatest((String[]) parems);
	}

	@Override
	protected void onPostExecute(Object errCode) {
		showResult((Integer) errCode);
	}
}
