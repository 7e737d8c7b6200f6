/*
 * Click handler for the install dialog's confirm button. It keeps the helper, path and context
 * given at construction and sends the plugin file to the system's package viewer.
 */
package com.bridefen.android.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Installs the Alipay plugin file: makes it readable to the installer and opens it.
 */
class InstallConfirmListener implements DialogInterface.OnClickListener {

	final AlipayPluginHelper helper;
	final String path;
	final Context context;

	InstallConfirmListener(AlipayPluginHelper helper, String path, Context context) {
		this.helper = helper;
		this.path = path;
		this.context = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		PayUtils.chmod("777", path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context is not an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
