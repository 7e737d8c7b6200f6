package com.bridefen.android.reader.provider;

import com.bridefen.android.reader.model.HotArea;
import com.bridefen.android.reader.model.TradeInfo;

/**
 * The mall page of a trade action: its "url", "eb" and "mid" parameters.
 */
public class TradeInfoProvider {
	private final HotArea area;

	public TradeInfoProvider(HotArea area) {
		this.area = area;
	}

	public TradeInfo parse() {
		TradeInfo info = new TradeInfo();
		// A missing url becomes empty text so that callers need not test for null. eb and mid may
		// stay null.
		info.setUrl(area.getParam("url") == null ? "" : area.getParam("url"));
		info.setEb(area.getParam("eb"));
		info.setMid(area.getParam("mid"));
		return info;
	}
}
