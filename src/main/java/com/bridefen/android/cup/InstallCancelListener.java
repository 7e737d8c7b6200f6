package com.bridefen.android.cup;

import android.content.DialogInterface;

/**
 * Declines the plugin install: the check's progress dialog goes too.
 */
class InstallCancelListener implements DialogInterface.OnClickListener {

	final UnionPayInstaller installer;

	InstallCancelListener(UnionPayInstaller installer) {
		this.installer = installer;
	}

	/**
	 * Only the progress dialog goes; the copied plugin file is left in place.
	 */
	public void onClick(DialogInterface dialog, int which) {
		installer.dismissProgress();
	}
}
