/*
 * Bridges the logout confirmation dialog to ManageFragment: confirming calls logout, and
 * cancelling does nothing.
 */
package com.bridefen.android.screen.phone.setting;

import com.bridefen.android.widget.ConfirmCallback;

class LogoutConfirmCallback implements ConfirmCallback {
	final ManageFragment fragment;

	LogoutConfirmCallback(ManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		fragment.logout();
	}

	@Override
	public void onCancel() {
	}

}
