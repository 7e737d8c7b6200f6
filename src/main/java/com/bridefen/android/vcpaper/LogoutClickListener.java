/*
 * Starts a LogoutTask on click with no arguments, because the task reads the current user and the
 * activity itself.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {

    final UserLogoutActivity activity;


    LogoutClickListener(UserLogoutActivity activity) {
	this.activity = activity;
    }
    

    @Override
    public void onClick(View v) {

	new LogoutTask(activity).execute();
    }
}
