package com.bridefen.android.reader.model;

/**
 * The application that a launch action starts.
 */
public class AppInfo {
	/**
	 * Only a package name is held; no activity is named.
	 */
	private String packageName;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
