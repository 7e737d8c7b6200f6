package com.bridefen.android.vcpaper;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.AppConfig;
import com.bridefen.android.api.ApiClient;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Account;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.util.CommonUtils;

class LoginTask extends AsyncTask<String, Void, Integer> {

    final UserLoginActivity activity;


    LoginTask(UserLoginActivity activity) {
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
	    activity.loginModel = api.login(activity.usernameInput.getText().toString().trim(), 
		    CommonUtils.md5Hex(activity.passwordInput.getText().toString().trim()));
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
    protected void onPostExecute(Integer result) {
	showLoginResult(result);
    }


    protected void showLoginResult(Integer result) {
	activity.progressBar.setVisibility(View.GONE);
	
	if (result.intValue() == 0) {
	    // Login succeed
	    PaperReader.user = activity.loginModel;

	    // Keep profile fields from the stored account
	    Account account = AppConfig.loadUser(activity);
	    ReportType.authKey  = activity.loginModel.getAuthKey();
	    ReportType.email = activity.loginModel.getEmail();
	    PaperReader.user.setPassword(CommonUtils.md5Hex(activity.passwordInput.getText().toString().trim()));
	    PaperReader.user.setUid(account.getUid());
	    PaperReader.user.setNickname(account.getNickname());
	    PaperReader.user.setAvatar(account.getAvatar());
	    PaperReader.user.setLevel(account.getLevel());
	    AppConfig.saveUser(activity, PaperReader.user);


	    Toast.makeText(activity, activity.getString(ResourceIds.login_success), Toast.LENGTH_SHORT).show();
	    activity.finish();
	} else {
	    ErrorToaster.showError(activity, result);
	}
    }
}
