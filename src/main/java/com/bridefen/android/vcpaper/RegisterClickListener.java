/*
 * Starts a RegisterTask on click only after the activity's validateInput returns true; a false
 * result starts nothing.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final UserRegisterActivity activity;


    RegisterClickListener(UserRegisterActivity activity) {
	this.activity = activity;
    }
    

    @Override
    public void onClick(View v) {
	// Ensure valid user input
	if (!activity.validateInput()) {
	    return;
	}

	new RegisterTask(activity).execute();
    }
}
