package com.bridefen.android.reader.provider;

import com.bridefen.android.reader.model.HotArea;

/**
 * The number that a call action dials: its "number" parameter.
 */
public class PhoneProvider {
	private final HotArea area;

	public PhoneProvider(HotArea area) {
		this.area = area;
	}

	/**
	 * null when the action has no number parameter. The name is matched ignoring case.
	 */
	public String parse() {
		return area.getParam("number");
	}
}
