package com.bridefen.android.cup;

/**
 * Checks the UnionPay plugin copied from the assets, off the main thread, and hands the outcome
 * to the installer's handler: what is 1 when the copy is already the current plugin.
 */
class PluginCheckTask implements Runnable {

	final UnionPayInstaller installer;
	final String path;

	PluginCheckTask(UnionPayInstaller installer, String path) {
		this.installer = installer;
		this.path = path;
	}

	public void run() {
		// This runs off the main thread. The handler brings the outcome back, and the path rides
		// in obj for the install dialog.
		boolean current = installer.checkPlugin(installer.context, path, "com.unionpay.uppay");
		installer.handler.sendMessage(installer.handler.obtainMessage(current ? 1 : 0, path));
	}
}
