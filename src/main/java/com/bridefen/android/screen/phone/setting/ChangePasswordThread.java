package com.bridefen.android.screen.phone.setting;

import android.os.Message;

import com.bridefen.android.operation.AccountApi;

/**
 * Despite the field names, these hold the old and new passwords from changePassword.
 */
class ChangePasswordThread extends Thread {
	final ManageFragment fragment;
	private final String  username;
	private final String  password;

	ChangePasswordThread(ManageFragment fragment,String username, String password) {
		super();
		this.fragment = fragment;
		this.username = username;
		this.password = password;
	}

	@Override
	public void run() {
		int result = AccountApi.getInstance().changePassword(
				fragment.getActivity(), username, password);
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = result;
		fragment.handler.sendMessage(msg);
	}

}
