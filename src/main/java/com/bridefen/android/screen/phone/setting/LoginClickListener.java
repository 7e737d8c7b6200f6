/*
 * Forwards a click on the attached view to LoginFragment.login for the fragment it was created
 * with.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;

//Click listener that starts the login.
class  LoginClickListener implements View.OnClickListener {
	 final LoginFragment fragment;

	LoginClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.login();
	}


}
