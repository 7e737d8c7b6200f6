/*
 * Posts the trimmed comment text for the activity's newsId in the background and shows the
 * progress bar meanwhile. The result is 0 on success, 1 for a network failure, 2 for a connection
 * failure, or the API error code; the activity closes with RESULT_OK only on 0.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.bridefen.android.network.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;

class SubmitCommentTask extends AsyncTask<String, Void, Integer> {
	private final WriteCommentsActivity activity;

	public SubmitCommentTask(WriteCommentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Integer doInBackground(String... str) {
		ApiClient client = ApiClient.from(activity);
		Integer error = 0;
		try {
			client.postComment(activity.newsId, -1,
					activity.commentInput.getText().toString().trim());
		} catch (NetworkException e) {
			error = 1;
		} catch (ConnectionException e) {
			error = 2;
		} catch (ApiException e) {
			error = e.getCode();
		}

		return error;
	}

	@Override
	protected void onPostExecute(Integer result) {
		activity.progressBar.setVisibility(View.GONE);
		// Called for every result, including 0, before the success check.
		ErrorToaster.showError(activity, result);
		if (result == 0) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
