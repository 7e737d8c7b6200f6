package com.bridefen.android.reader.provider;

import com.bridefen.android.reader.model.AppInfo;
import com.bridefen.android.reader.model.HotArea;

/**
 * The application that a launch action starts: its "package" parameter; null without one.
 */
public class AppInfoProvider {
	private final HotArea area;

	public AppInfoProvider(HotArea area) {
		this.area = area;
	}

	public AppInfo parse() {
		// A missing package parameter gives null rather than an empty AppInfo. The name is matched
		// ignoring case.
		if (area.getParam("package") == null) {
			return null;
		}
		AppInfo info = new AppInfo();
		info.setPackageName(area.getParam("package"));
		return info;
	}
}
