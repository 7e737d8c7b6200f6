/*
 * Fetches one page of comments for the news item held by SeeCommentsActivity on a background
 * thread, then refreshes that activity's list. Page 0 replaces the activity's commentData, and any
 * later page is appended to it. Exceptions become an integer code, which onPostExecute hands to
 * ErrorToaster.
 */
package com.bridefen.android.vcpaper;

import android.os.AsyncTask;
import android.view.View;

import com.bridefen.android.network.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Comment;
import com.bridefen.android.models.CommentPage;

import java.util.List;

class LoadCommentsTask extends AsyncTask {
	final SeeCommentsActivity activity;
	int page;
	int pageSize;
	public LoadCommentsTask(SeeCommentsActivity activity, int page,int pageSize) {
		this.activity = activity;
		this.page=page;
		this.pageSize=pageSize;
	}
	
	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// This cast requires the task to be started with a String[] argument array, although load
		// never reads the values.
		return load((String[]) params);
	}
	
	protected Integer load(String... params) {
		ApiClient apiClient = ApiClient.getInstance(activity);
		try {
			// Appending assumes an earlier page-0 load already set commentData. The page's
			// comments are added in order and its count is added to the running total, e.g. 20 +
			// 20 gives 40.
			if(page!=0){
				CommentPage cp = apiClient.getComments(activity.newsId, page, pageSize);
				List<Comment> comments=cp.getComments();
				for (Comment item : comments) {
					activity.commentData.getComments().add(item);
				}
				CommentPage ct = activity.commentData;
				ct.setCount(activity.commentData.getCount() + cp.getCount());
			}else{
				// Page 0 replaces the whole CommentPage and drops any comments loaded before.
				activity.commentData = apiClient.getComments(activity.newsId, page, pageSize);
			}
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
		showLoadResult((Integer) result);
	}
	
	/**
	 * Runs on the UI thread. The list is refreshed and told that loading finished even after a
	 * failure, so its loading state ends either way.
	 */
	protected void showLoadResult(Integer result) {
		activity.progressBar.setVisibility(View.GONE);
		activity.updateComments();
		activity.commentList.onLoadFinished();
		if (result != 0) {
			ErrorToaster.showError(activity, result);
		}
	}
}
