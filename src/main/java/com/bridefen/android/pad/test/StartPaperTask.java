package com.bridefen.android.pad.test;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.bridefen.android.AppConfig;
import com.bridefen.android.api.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Account;
import com.bridefen.android.vcpaper.PaperReader;

/**
 * Runs the startup account check off the main thread, then always opens the paper reader whatever
 * the result code.
 */
class StartPaperTask extends AsyncTask {
	final StartPaperActivity activity;

	@Override
	protected Object doInBackground(Object... params) {
		return loadPaper((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		openReader((Integer) result);
	}

	StartPaperTask(StartPaperActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	/**
	 * Returns 0 when an account is already stored or was fetched and saved, the API error code on
	 * ApiException, and -1 after a logged network or connection failure.
	 */
	protected Integer loadPaper(String... params) {
		ApiClient apiClient = ApiClient.getInstance(activity);
		try {
			// A stored account short-circuits the fetch, so the network is only hit on first run.
			if (AppConfig.loadUser(activity)
					.getUserId() != null) {
				return 0;
			}

			Account account = apiClient.fetchAccount();
			account.setToken(account.getToken());
			AppConfig.saveUser(activity, account);
			return 0;

		} catch (NetworkException ne) {
			Log.e("StartActivity", String.valueOf(ne.getDetail()));
		} catch (ConnectionException e) {
			Log.e("StartActivity", String.valueOf(e.getDetail()));
		} catch (ApiException e) {
			return e.getCode();
		}

		return -1;
	}

	/**
	 * The result code is ignored: the reader opens and this activity finishes even when loading
	 * failed.
	 */
	protected void openReader(Integer code) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// Cleared after dismissing so a later check on the activity sees no open dialog.
		activity.progressDialog = null;
		Intent intent = new Intent();
		intent.setClass(activity, PaperReader.class);
		Bundle bundle = new Bundle();
		bundle.putString("rootPath", "singlenews");
		bundle.putString("key", activity.getString(StringIds.paper_key));
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}
}
