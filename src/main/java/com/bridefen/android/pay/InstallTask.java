package com.bridefen.android.pay;

import android.content.pm.PackageInfo;

/**
 * Checks the plugin copied from the assets: when the update service offers a newer one it is
 * fetched over the copy. Then the file goes to the helper's handler.
 */
class InstallTask implements Runnable {

	final AlipayPluginHelper helper;
	final String path;

	InstallTask(AlipayPluginHelper helper, String path) {
		this.helper = helper;
		this.path = path;
	}

	public void run() {
		PackageInfo info = AlipayPluginHelper.getArchiveInfo(helper.mContext, path);
		// An unreadable archive gives no package info, so no update is asked for.
		String updateUrl = info == null ? null : helper.getUpdateUrl(info);
		if (updateUrl != null) {
			helper.extractFile(helper.mContext, updateUrl, path);
		}
		// Sent whether or not an update was fetched, so the handler always gets the path.
		helper.mHandler.sendMessage(helper.mHandler.obtainMessage(0, path));
	}
}
