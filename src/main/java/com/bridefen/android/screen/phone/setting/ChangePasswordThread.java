/*
 * Runs a password change off the UI thread and reports the outcome to ManageFragment's handler as
 * a message with what 2 and the result code in arg1, which ManageHandler then acts on.
 */
package com.bridefen.android.screen.phone.setting;

import android.os.Message;

import com.bridefen.android.operation.AccountApi;

class ChangePasswordThread extends Thread {
	final ManageFragment fragment;
	private final String  oldPassword;
	private final String  newPassword;

	ChangePasswordThread(ManageFragment fragment,String oldPassword, String newPassword) {
		super();
		this.fragment = fragment;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	public void run() {
		int result = AccountApi.getInstance().changePassword(
				fragment.getActivity(), oldPassword, newPassword);
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = result;
		fragment.handler.sendMessage(msg);
	}

}
