/*
 * Asks the server to allow a download of the task behind a progress dialog the user cannot
 * dismiss, then acts on the result code. On 200 it starts either a paid download through
 * DownloadManager2 or an OnlineDownloadTask, depending on AppConfig.isDownModel. On 405 it shows
 * the password dialog.
 */
package com.bridefen.android.down;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.bridefen.android.network.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Book;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.android.screen.phone.resources.R;

class OrderSubmitTask extends AsyncTask<Void, Void, Integer> {
	
	Context context;
	DownloadTask task;
	ProgressDialog progressDialog;
	Book content;
	
	public OrderSubmitTask(Context context, DownloadTask task, Book content) {
		this.context = context;
		this.task = task;
		this.content = content;
	}
	
	@Override
	protected void onPreExecute() {
		// The dialog is created cancelable, then both cancel paths are switched off, so only
		// onPostExecute closes it.
		progressDialog = ProgressDialog.show(context, null, context.getString(R.string.down_send_server), true, true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
            // A response with an error maps to -1, and network or connection failures fall through
            // to -1 as well, while an ApiException passes its own code on.
            if(ApiClient.getInstance(context).requestDownload(context, task.getTaskId()).hasError()){
            	return -1;
            }else{
            	return 200;
            }
        } catch (NetworkException e) {
        	e.printStackTrace();
		} catch (ConnectionException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			return e.getCode(); 
		}
		return -1;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (result == 200) {
			if(AppConfig.isDownModel) {
				DownloadManager2.startPaidDownload(context, task, "123", content);
			}else {
				new OnlineDownloadTask(content, context).execute();
			}
		} else if(result == 405){
			// context must be a HomeActivity here or the cast fails; any code other than 200 and
			// 405 does nothing beyond closing the dialog.
			DownloadManager2.showPasswordDialog((HomeActivity)context, task, content);
		}
	}
}
