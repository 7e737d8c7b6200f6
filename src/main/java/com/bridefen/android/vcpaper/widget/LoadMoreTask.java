/*
 * Loads the next page of a channel's items in the background and appends it to the channel's
 * cached page on the UI thread. fetchPage runs in doInBackground and keeps the response in the
 * result field. showResult runs in onPostExecute and reads that field, so the two steps share
 * state through the task instance. Every path ends by calling stopLoadMore on the owner's list
 * view.
 */
package com.bridefen.android.vcpaper.widget;

import android.os.AsyncTask;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.ChannelPage;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.vcpaper.ErrorToaster;

class LoadMoreTask extends AsyncTask {

	private static final int ALL_RIGHT = 0;
	private static final int NETWORK_ERROR = 1;
	private static final int CONNECTION_ERROR = 2;

	final PaperListLayout owner;
	ChannelPage result = null;
	Channel channel = null;

	public LoadMoreTask(PaperListLayout owner,Channel channel) {
		this.owner = owner;
		this.channel = channel;
	}

	@Override
	protected void onPreExecute() {
		
	}

	protected Integer fetchPage(String... param) {
		// Re-reads the channel by the owner's channel id, replacing the one passed to the
		// constructor.
		channel = owner.channelSource.getChannel(owner.channelId);
		ApiClient client = ApiClient.getInstance(owner.context);
		try {
			// The offset is the number of items already shown. For example, with 10 shown the
			// request asks for items 10 to 19.
			result = client.loadChannelPage(channel.getId(), owner.adapter.getShownCount(),
					PaperListLayout.PAGE_SIZE, false, true);
		} catch (NetworkException ex) {
			return NETWORK_ERROR;
		} catch (ConnectionException ex) {
			return CONNECTION_ERROR;
		} catch (ApiException ex) {
			// API failures pass their own code through as the result. Network and connection
			// failures map to 1 and 2.
			return ex.getCode();
		}
		return ALL_RIGHT;
	}

	protected void showResult(Integer errCode) {
		if (errCode == ALL_RIGHT) {
			ChannelPage channelPage = channel.getPage();
			
			if(channelPage == null || result == null){
				owner.paperListView.stopLoadMore();
				return;
			}
			
			// Appends to the cached page and widens the adapter by the same count, so the new rows
			// become visible.
			channelPage.items.addAll(result.getItems());
			channelPage.count += result.count;

			owner.adapter.setShownCount(owner.adapter.getShownCount() + result.count);
			owner.adapter.notifyDataSetChanged();
			// A short page ends paging. For example, 4 items returned, which is fewer than 10,
			// disables load-more.
			if(result.count < PaperListLayout.PAGE_SIZE){
				owner.paperListView.setLoadMoreEnabled(false);
			}			
		} else {
			ErrorToaster.showError(owner.context, errCode);

		}
		// 完成底部载入
		owner.paperListView.stopLoadMore();
	}

	@Override
	protected Integer doInBackground(Object[] parems) {

		return fetchPage((String[]) parems);
	}

	@Override
	protected void onPostExecute(Object errCode) {
		showResult((Integer) errCode);
	}
}
