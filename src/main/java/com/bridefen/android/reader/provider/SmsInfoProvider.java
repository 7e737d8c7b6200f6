package com.bridefen.android.reader.provider;

import com.bridefen.android.reader.model.HotArea;
import com.bridefen.android.reader.model.SmsInfo;

/**
 * The number and text of an SMS action: its "number" and "body" parameters.
 */
public class SmsInfoProvider {
	private final HotArea area;

	public SmsInfoProvider(HotArea area) {
		this.area = area;
	}

	/**
	 * Always returns an object. A missing number or body stays null for the caller to check.
	 */
	public SmsInfo parse() {
		SmsInfo info = new SmsInfo();
		info.setNumber(area.getParam("number"));
		info.setBody(area.getParam("body"));
		return info;
	}
}
