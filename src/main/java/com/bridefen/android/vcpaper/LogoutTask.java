/*
 * Signs the current user out on a background thread. An account whose uid equals its auth key is
 * cleared from AppConfig. When no user remains, a fresh account is fetched with getAccount and its
 * auth key becomes its uid. Any other account loses its credentials and profile, keeps its uid and
 * is saved again. The report fields are reset, and the activity closes when the code is 0.
 */
package com.bridefen.android.vcpaper;

import android.os.AsyncTask;
import android.view.View;

import com.bridefen.android.AppConfig;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Account;

class LogoutTask extends AsyncTask<String, Void, Integer> {

    final UserLogoutActivity activity;


    LogoutTask(UserLogoutActivity activity) {
	this.activity = activity;
    }
    

    @Override
    protected void onPreExecute() {
	activity.progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    protected Integer doInBackground(String... args) {

    	// A uid equal to the auth key is what the end of this method sets on accounts fetched with
    	// getAccount.
    	if (PaperReader.user!=null && PaperReader.user.getUid()!=null&&PaperReader.user.getUid().equals(PaperReader.user.getAuthKey())) {
			AppConfig.clearUser(activity);
			PaperReader.user = null;
		}else if (PaperReader.user!=null) {

		// Clear all account information
		PaperReader.user.setToken(null);
		PaperReader.user.setPassword(null);
		PaperReader.user.setAuthKey(null);
		PaperReader.user.setEmail(null);

			PaperReader.user.setBalance(0.0F);
			PaperReader.user.setNickname(null);
			PaperReader.user.setAvatar(null);

			PaperReader.user.setLevel(null);
			// userId takes the kept uid, so the saved account is still identified.
			PaperReader.user.setUserId(PaperReader.user.getUid());
			AppConfig.saveUser(activity, PaperReader.user);
		}
    	
    	ReportType.pendingReport = null;
    	ReportType.authKey = null;
    	ReportType.email = null;
    	ReportType.reportToken = null;
    	
		// Reached with no user after the first branch, or when nobody was signed in.
		if (PaperReader.user==null) {
			ApiClient api = ApiClient.getInstance(activity);
	    	Account result;
			try {
				result = api.getAccount();
			} catch (NetworkException e) {
				return 1;
			} catch (ConnectionException e) {
				return 2;
			} catch (ApiException e) {
				return e.getCode();
			}
			
			result.setUid(result.getAuthKey());
			AppConfig.saveUser(activity, result);
			PaperReader.user = result;
		}else{
			// In the stripped branch the auth key was just set to null, so this field stays null.
			ReportType.authKey = PaperReader.user.getAuthKey();
		}
	
		return 0;
    }


    @Override
    protected void onPostExecute(Integer result) {
	showLogoutResult(result);
    }


    protected void showLogoutResult(Integer result) {
	activity.progressBar.setVisibility(View.GONE);
	
	ErrorToaster.showError(activity, result);
	if (result.intValue() == 0) {
	    // Logout succeed
	    activity.finish();
	}
    }
}
