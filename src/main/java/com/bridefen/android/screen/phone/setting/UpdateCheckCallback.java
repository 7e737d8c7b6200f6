/*
 * Callback that AboutFragment passes to c.a. On a non-null result it compares the installed
 * versionCode with result.d(). When the installed code is lower, it posts ShowNewVersionRunnable
 * to reveal the new-version marker.
 */
package com.bridefen.android.screen.phone.setting;

import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.autoupdatesdk.AppUpdateInfo;

class UpdateCheckCallback implements com.baidu.autoupdatesdk.d {
	final AboutFragment host;

	UpdateCheckCallback(AboutFragment host) {
		this.host = host;
	}

	public void a(AppUpdateInfo result, com.baidu.autoupdatesdk.b_2 type) {
		try {
			if (result != null) {
				Context context = host.getActivity();
				// The fragment may be detached when the callback runs, so a null activity ends the
				// check here.
				if (context == null) {
					return;
				}
				int installedVersionCode = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0).versionCode;
				// For example, an installed code of 12 against a d() value of 13 shows the marker,
				// while an equal or lower value leaves it hidden.
				if (installedVersionCode < result.d()) {
					host.newVersionView.post(new ShowNewVersionRunnable(this));
				}
			}
		} catch (PackageManager.NameNotFoundException ignored) {
		}
	}
}
