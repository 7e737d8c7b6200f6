/*
 * Logs on and loads channels off the UI thread for the start activity. requestData's final status
 * code reaches handleResult through onPostExecute: 200 calls startAdOrDialog, and any other code
 * shows an error toast and sends message 1.
 */
package com.bridefen.android.screen.phone.resources;

import android.os.AsyncTask;
import android.util.Log;

import com.bridefen.android.AppConfig;
import com.bridefen.android.operation.AccountApi;
import com.bridefen.android.operation.BookLoader;
import com.bridefen.android.models.Account;
import com.bridefen.android.screen.phone.ErrorHandler;

class PageLoadTask extends AsyncTask<Account, Integer, Integer> {
	
	private final StartActivity activity;
	
	PageLoadTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Integer doInBackground(Account... params) {
		return requestData(params);
	}

	protected Integer requestData(Account... params) {
		AccountApi acApi = AccountApi.getInstance();
		// params[0] must be present; calling execute with no account throws an
		// ArrayIndexOutOfBoundsException here.
		int statusCode = acApi.logon(activity, params[0]);
		switch (statusCode) {
		case 410:
		case 411:
		case 412:
		case 405:
		case 403:
		case 401:
			// For these six codes the stored user is cleared and logon is retried once with a null
			// account, and the retry's code replaces the first.
			AppConfig.clearUser(activity);
			// 重新登陆
			statusCode = acApi.logon(activity, null);
			break;
		}

		if (statusCode == 200) {
			BookLoader bl = BookLoader.getInstance();
			statusCode = bl.loadChannels(activity);
		}

		Log.e("startActivity异步请求", "" + statusCode);
		return statusCode;
	}

	protected void onPostExecute(Integer code) {
		handleResult(code);
	}

	protected void handleResult(Integer result) {
		if (result == 200) {
			activity.startAdOrDialog();
		} else {
			ErrorHandler.showErrorToast(activity, result);
			activity.sendHandlerMessage(1);
		}
	}
}
