package com.bridefen.android.cup;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the plugin check: the progress goes, and a plugin that is not current is offered for
 * install.
 */
class PluginCheckHandler extends Handler {

	final UnionPayInstaller installer;

	PluginCheckHandler(UnionPayInstaller installer) {
		this.installer = installer;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress goes for either outcome. Only what 0 (not current) opens the install
		// dialog, with the path in obj.
		installer.dismissProgress();
		if (msg.what == 0) {
			installer.showInstallDialog(installer.context, (String) msg.obj);
		}
	}
}
