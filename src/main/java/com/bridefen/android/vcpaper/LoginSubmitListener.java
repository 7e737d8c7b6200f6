/*
 * Starts a LoginTask on click only when both login fields hold text; otherwise it shows a toast
 * and stops.
 */
package com.bridefen.android.vcpaper;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;

class LoginSubmitListener implements View.OnClickListener {

    final UserLoginActivity activity;


    LoginSubmitListener(UserLoginActivity activity) {
	this.activity = activity;
    }
    

    @Override
    public void onClick(View v) {

	// Trimming first means a field holding only spaces counts as empty.
	if (TextUtils.isEmpty(activity.usernameInput.getText().toString().trim())
		|| TextUtils.isEmpty(activity.passwordInput.getText().toString().trim())) {
	    // Input could not be empty
	    Toast.makeText(activity,
		    activity.getString(ResourceIds.login_input_empty), Toast.LENGTH_SHORT)
		    .show();
	    return;
	}

	// No arguments are passed because LoginTask reads the input fields itself.
	new LoginTask(activity).execute();
    }
}
