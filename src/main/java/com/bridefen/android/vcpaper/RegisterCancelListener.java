/*
 * Finishes the registration activity when the attached view is clicked, closing it without
 * registering.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class RegisterCancelListener implements View.OnClickListener {

    final UserRegisterActivity activity;


    RegisterCancelListener(UserRegisterActivity activity) {
	this.activity = activity;
    }
    

    @Override
    public void onClick(View v) {
	activity.finish();
    }
}
