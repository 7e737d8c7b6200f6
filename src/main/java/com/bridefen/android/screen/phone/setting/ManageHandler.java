/*
 * Runs on ManageFragment's handler and dispatches worker results by what: 1 for logout and 2 for a
 * password change, with arg1 carrying the result code.
 */
package com.bridefen.android.screen.phone.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bridefen.android.screen.phone.ClickGuard;
import com.bridefen.android.screen.phone.ErrorHandler;

class ManageHandler extends Handler {
	final ManageFragment fragment;
	ManageHandler(ManageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1: // logout result
			if (msg.arg1 == 200) {
				fragment.openLogin();
				
			} else {
				ErrorHandler.showErrorToast(fragment.getActivity(), msg.arg1);
			}
			break;
		case 2: // change password result
			// On success the three fields are cleared and the expanded password form is collapsed,
			// so the page is ready for another change.
			if (msg.arg1 == 200) {
				ClickGuard.hideSoftInput(fragment.getActivity());
				fragment.oldPassword.setText(null);
				fragment.newPassword.setText(null);
				fragment.confirmPassword.setText(null);
				if (fragment.passwordLayout.getVisibility() == View.VISIBLE) {
					fragment.passwordLayout.setVisibility(View.GONE);
				}				
				
			} else if (msg.arg1 == 401) {
				// A 401 result is reported with the message for code 411 instead of its own.
				ErrorHandler.showErrorToast(fragment.getActivity(), 411);
			} else {
				ErrorHandler.showErrorToast(fragment.getActivity(), msg.arg1);
			}
			break;
		default:
			break;
		}

	}

}
