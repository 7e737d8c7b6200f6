// Stand-in for the Baidu auto-update SDK's update description (not served by any registry):
// d() is the offered version code that UpdateCheckCallback compares with the installed one.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {

	private final int versionCode;

	public AppUpdateInfo(int versionCode) {
		this.versionCode = versionCode;
	}

	public int d() {
		return versionCode;
	}
}
