/*
 * Starts the system install of the plugin file at path when the user confirms the dialog.
 */
package com.bridefen.android.cup;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Installs the UnionPay plugin file: makes it readable to the installer and opens it.
 */
class InstallConfirmListener implements DialogInterface.OnClickListener {

	final UnionPayInstaller installer;
	final String path;

	InstallConfirmListener(UnionPayInstaller installer, String path) {
		this.installer = installer;
		this.path = path;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Readable by all, so the package installer, which is another app, can open the file.
		new File(path).setReadable(true, false);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Lets the install start even when the installer's context is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
		installer.context.startActivity(intent);
	}
}
