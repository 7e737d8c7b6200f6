/*
 * Sends a registration request on a background thread using the username, password and email held
 * by the activity, with the password sent as its md5Hex. The outcome is an integer code: 0 shows a
 * success toast and closes the screen, and any other value goes to ErrorToaster.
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
import com.bridefen.android.reader.util.CommonUtils;

class RegisterTask extends AsyncTask<String, Void, Integer> {

    final UserRegisterActivity activity;


    RegisterTask(UserRegisterActivity activity) {
	this.activity = activity;
    }
    

    @Override
    protected void onPreExecute() {
	activity.progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    protected Integer doInBackground(String... args) {

	ApiClient api = ApiClient.getInstance(activity);
	
	try {
	    api.register(activity.username, CommonUtils.md5Hex(activity.password), activity.email);
	} catch (NetworkException e) {
	    // As in LoginTask, 1 marks a network failure, 2 marks a connection failure, and an
	    // ApiException supplies its own code.
	    return 1;
	} catch (ConnectionException e) {
	    return 2;
	} catch (ApiException e) {
	    return e.getCode();
	}

	return 0;
    }


    @Override
    protected void onPostExecute(Integer result) {
	showRegisterResult(result);
    }


    protected void showRegisterResult(Integer result) {
	activity.progressBar.setVisibility(View.GONE);
	
	if (result.intValue() == 0) {
	    Toast.makeText(activity, activity.getString(ResourceIds.register_success), Toast.LENGTH_SHORT).show();
	    activity.finish();
	} else {
	    ErrorToaster.showError(activity, result);
	}
    }
}
