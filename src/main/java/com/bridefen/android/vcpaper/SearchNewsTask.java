/*
 * Runs a keyword news search for the current paper on a background thread and shows the results in
 * SearchNewsActivity's list. The list is cleared before the request, and the response is stored in
 * the activity's newsModel. onPostExecute then fills the adapter, shows a no-result toast, or
 * passes the error code to ErrorToaster.
 */
package com.bridefen.android.vcpaper;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.network.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.pad.test.ResourceIds;

/**
 * 开启线程进行新闻搜索请求
 *
 */
public class SearchNewsTask extends AsyncTask {

	final SearchNewsActivity activity;
	public String keyword;
	public SearchNewsTask(SearchNewsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		// Clearing first means a failed search leaves an empty list rather than the previous
		// results.
		activity.adapter.setItems(null);
		activity.adapter.notifyDataSetChanged();
		activity.progressBar.setVisibility(View.VISIBLE);
	}
	@Override
	protected Object doInBackground(Object... params) {
		return search((String[]) params);
	}

	
	protected Integer search(String... params) {
		ApiClient apiClient = ApiClient.getInstance(activity);
		try {
			// Reset first, so an exception leaves newsModel null rather than holding an older
			// result.
			activity.newsModel = null;
			// The keyword is read from the input on the background thread and kept in the public
			// keyword field.
			keyword = activity.searchInput.getText().toString();
			// Requests the first 20 results from offset 0; the boolean flags are passed to
			// ApiClient unchanged.
			activity.newsModel = apiClient.searchNews(PaperReader.paperId, keyword, 0, 20, false , true, true);
		} catch (NetworkException e) {
			return 1;
		} catch (ConnectionException e) {
			return 2;
		} catch (ApiException e) {
			return e.getCode();
		}
		
		return 0;
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((Integer) result);
	}
	
	protected void showResult(Integer result) {
		activity.progressBar.setVisibility(View.GONE);
		if (result == 0) {

			// A null model and a count of 0 both show the no-result toast.
			if (activity.newsModel == null || activity.newsModel.count == 0) {// 没有数据返回提示文字
				Toast.makeText(activity,
						activity.getString(ResourceIds.noSearchResult),
						Toast.LENGTH_SHORT).show();
			} else {
				activity.adapter.setItems(activity.newsModel.getNewsList());
				activity.adapter.notifyDataSetChanged();
			}

		} else {
			ErrorToaster.showError(activity, result);
		}
	}
}
