/*
 * Opens the registration screen from the login screen on click, without finishing the login
 * activity.
 */
package com.bridefen.android.vcpaper;

import android.content.Intent;
import android.view.View;

import com.bridefen.android.pad.test.AnimIds;

class LoginRegisterListener implements View.OnClickListener {

    final UserLoginActivity activity;


    LoginRegisterListener(UserLoginActivity activity) {
	this.activity = activity;
    }
    

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserRegisterActivity.class);
        activity.startActivity(intent);
        // Slides the new screen in, and 0 gives the login screen no exit animation.
        activity.overridePendingTransition(AnimIds.slide_in, 0);
    }
}
