/*
 * Runs the registration call off the UI thread and hands its status code to the fragment's handler
 * as arg1 of a MSG_REGISTER_RESULT message.
 */
package com.bridefen.android.screen.phone.setting;

import android.os.Message;

import com.bridefen.android.operation.AccountApi;

class RegisterThread extends Thread {
	final RegisterFragment owner;
	private final String userName;
	private final String password;
	private final String email;
	
	RegisterThread(RegisterFragment owner, String userName,
			String password, String email) {
		super();
		this.owner = owner;
		this.userName = userName;
		this.password = password;
		this.email = email;
	}

	@Override
	public void run() {
		AccountApi accountApi = AccountApi.getInstance();
		// Blocks this thread until AccountApi returns; RegisterHandler then reads the status,
		// where 200 means success.
		int statusCode = accountApi.registerWithPassword(owner.getActivity(), userName, password, email);
		Message message = new Message();
		message.what = RegisterFragment.MSG_REGISTER_RESULT;
		message.arg1 = statusCode;
		owner.handler.sendMessage(message);
	}
}
