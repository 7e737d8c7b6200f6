/*
 * Performs the logout request on a worker thread and sends the result code to ManageFragment's
 * handler as what 1, which ManageHandler reads as a logout result.
 */
package com.bridefen.android.screen.phone.setting;

import android.os.Message;

import com.bridefen.android.operation.AccountApi;

class LogoutThread extends Thread {
	final ManageFragment fragment;
	LogoutThread(ManageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		int result = AccountApi.getInstance().logout(fragment.getActivity());
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = result;
		fragment.handler.sendMessage(msg);
	}

}
