/*
 * Receives LoginThread's result on the handler's thread. Only what 1 with code 200 opens the
 * manage page; every other message shows an error toast for arg1.
 */
package com.bridefen.android.screen.phone.setting;

import android.os.Handler;
import android.os.Message;

import com.bridefen.android.screen.phone.ErrorHandler;

//Handler for the login fragment, receives the network request result.
class LoginHandler extends Handler {
	final LoginFragment fragment;

	LoginHandler(LoginFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 1 && msg.arg1 == 200) {
			fragment.openManager();
		} else {
			ErrorHandler.showErrorToast(fragment.getActivity(), msg.arg1);
		}
	}

}
