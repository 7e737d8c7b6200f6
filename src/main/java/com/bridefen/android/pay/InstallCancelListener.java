package com.bridefen.android.pay;

import android.content.DialogInterface;

/**
 * Declines the plugin install: the check's progress dialog goes too.
 */
class InstallCancelListener implements DialogInterface.OnClickListener {

	final AlipayPluginHelper helper;

	InstallCancelListener(AlipayPluginHelper helper) {
		this.helper = helper;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Only the progress goes; no install starts and the plugin file stays where it was.
		helper.dismissProgress();
	}
}
