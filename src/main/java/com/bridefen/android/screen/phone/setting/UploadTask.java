/*
 * Background task behind the debug save and reset buttons. It shows a progress dialog, then off
 * the main thread resets initialization, sends the client config, clears the user through
 * restartApp, logs on, and loads channels only if the logon returns 200. Back on the main thread,
 * a 200 result shows a success toast, starts HomeActivity with refresh set and finishes the
 * current activity. Any other code goes to ErrorHandler.
 */
package com.bridefen.android.screen.phone.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bridefen.android.operation.AccountApi;
import com.bridefen.android.operation.BookLoader;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.ErrorHandler;
import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.android.screen.phone.resources.R;

class UploadTask extends
		AsyncTask<Void, Void, Integer> {

	final DebugFragment host;
	/**
	 * Created in onPreExecute and dismissed in onUpdateResult.
	 */
	ProgressDialog progressDialog;

	UploadTask(DebugFragment host) {
		this.host = host;
	}

	@Override
	protected Integer doInBackground(Void... args) {
		return runUpdate(args);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onUpdateResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.progressDialog = new ProgressDialog(host.getActivity());
		this.progressDialog.setMessage(this.host.getString(R.string.option_update_progress));
		this.progressDialog.setIndeterminate(false);
		// Cancelling closes only the dialog; the task keeps running.
		this.progressDialog.setCancelable(true);
		this.progressDialog.show();
	}

	protected Integer runUpdate(Void... args) {
		Context context = this.host.getActivity();
		// The initialized flag is cleared before the config is resent and the user cleared.
		com.bridefen.android.AppConfig.initialized = false;
		AppConfig.sendClientConfig(context);
		this.host.restartApp();
		int resultCode = AccountApi.getInstance().logon(context, null);
		// The result is the logon code when it is not 200, otherwise the channel load code.
		if (resultCode == 200) {
			resultCode = BookLoader.getInstance().loadChannels(context);
		}
		return Integer.valueOf(resultCode);
	}

	protected void onUpdateResult(Integer result) {
		// Dismissed first so the dialog closes whatever the result.
		this.progressDialog.dismiss();
		if (this.host.getActivity() == null) {
			return;
		}
		if (result.intValue() == 200) {
			Toast.makeText(this.host.getActivity(), R.string.option_update_success, Toast.LENGTH_SHORT)
					.show();
			Intent intent = new Intent(this.host.getActivity(), HomeActivity.class);
			intent.putExtra("refresh", true);
			this.host.getActivity().startActivity(intent);
			this.host.getActivity().finish();
		} else {
			ErrorHandler.showErrorToast(this.host.getActivity(), result.intValue());
		}
	}
}
