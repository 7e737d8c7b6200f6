/*
 * Finishes the login activity when the attached view is clicked, closing the screen without
 * logging in.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class LoginCancelListener implements View.OnClickListener {

    final UserLoginActivity activity;


    LoginCancelListener(UserLoginActivity activity) {
	this.activity = activity;
    }
    

    @Override
    public void onClick(View v) {
	activity.finish();
    }
}
