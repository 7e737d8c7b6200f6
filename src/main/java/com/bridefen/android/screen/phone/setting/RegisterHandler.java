/*
 * Handles the registration result on the handler's thread: only a MSG_REGISTER_RESULT message with
 * status 200 returns to settings, and any other message or status is passed to ErrorHandler as
 * arg1.
 */
package com.bridefen.android.screen.phone.setting;

import android.os.Handler;
import android.os.Message;

import com.bridefen.android.screen.phone.ErrorHandler;

import java.net.HttpURLConnection;

class RegisterHandler extends Handler {
	final RegisterFragment owner;
	RegisterHandler(RegisterFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RegisterFragment.MSG_REGISTER_RESULT && msg.arg1 == HttpURLConnection.HTTP_OK) {
			owner.returnToSettings();
		} else {
			ErrorHandler.showErrorToast(owner.getActivity(), msg.arg1);
		}
	}
}
