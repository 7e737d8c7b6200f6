/*
 * Finishes the logout activity when the attached view is clicked, leaving the current user
 * untouched.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class LogoutCancelListener implements View.OnClickListener {

    final UserLogoutActivity activity;


    LogoutCancelListener(UserLogoutActivity activity) {
	this.activity = activity;
    }
    

    @Override
    public void onClick(View v) {
	activity.finish();
    }
}
