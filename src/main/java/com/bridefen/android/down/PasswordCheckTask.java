/*
 * Shows a progress dialog the user cannot dismiss while the background step runs, then reacts to
 * the result. 200 starts an OnlineDownloadTask for the content, 422 and 423 each show their own
 * password error toast, and any other code only closes the dialog.
 */
package com.bridefen.android.down;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bridefen.android.network.ApiClient;
import com.bridefen.android.models.Book;
import com.bridefen.android.screen.phone.resources.R;

class PasswordCheckTask extends AsyncTask<Void, Void, Integer>{
	
	Context context;
	String password;
	ProgressDialog progressDialog;
	Book content;
	int taskId;
	
	public PasswordCheckTask(Context context, String password, Book content, int taskId) {
		super();
		this.context = context;
		this.content = content;
		this.password = password;
		this.taskId = taskId;
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(context, null, context.getString(R.string.down_send_server), true, true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
	}
	@Override
	protected Integer doInBackground(Void... params) {
		ApiClient.getInstance(context);
		return -1;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The 200 check and the 422/423 chain are separate ifs, but any result matches at most one
		// of them.
		if(result == 200) {
			new OnlineDownloadTask(content, context).execute();
		}
		if(result == 422) {
			
			Toast.makeText(context, context.getString(R.string.net_info_pwd_input_error_422), Toast.LENGTH_SHORT).show();
		}else if(result == 423) {	
			Toast.makeText(context, context.getString(R.string.net_info_pwd_input_null_423), Toast.LENGTH_SHORT).show();
		}
	}

}
