/*
 * Calls AccountApi.loginWithPassword with the stored credentials and posts the result code to
 * LoginFragment's handler as what 1, with the result in arg1.
 */
package com.bridefen.android.screen.phone.setting;

import android.os.Message;

import com.bridefen.android.operation.AccountApi;

//Runs the login request on a worker thread.
	class LoginThread extends Thread {
		final LoginFragment fragment;
		private final String username;
		private final String password;

		LoginThread(LoginFragment fragment, String username, String password) {
			super();
			this.fragment = fragment;
			this.username = username;
			this.password = password;
		}

		@Override
		public void run() {
			Message msg = new Message();
			int result =  AccountApi.getInstance().loginWithPassword(fragment.getActivity(),
					username, password);
			// what 1 is the only message kind LoginHandler treats as a possible success.
			msg.what = 1;
			msg.arg1 = result;
			fragment.handler.sendMessage(msg);
		}
	}
