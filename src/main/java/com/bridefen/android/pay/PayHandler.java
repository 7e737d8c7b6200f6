package com.bridefen.android.pay;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the end of the plugin check from InstallTask, with the plugin file's path as obj, and
 * offers to install it.
 */
class PayHandler extends Handler {

	final AlipayPluginHelper helper;

	PayHandler(AlipayPluginHelper helper) {
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		// The check's progress goes before the install question is asked.
		helper.dismissProgress();
		// obj is the path InstallTask sent.
		helper.showInstallDialog(helper.mContext, (String) msg.obj);
	}
}
