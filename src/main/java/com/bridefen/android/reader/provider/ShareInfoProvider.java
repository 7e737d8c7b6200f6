package com.bridefen.android.reader.provider;

import com.bridefen.android.reader.model.HotArea;
import com.bridefen.android.reader.model.ShareInfo;

/**
 * What a share action sends and how: its "content", "image", "imageMode" and "shareMode"
 * parameters; missing modes are 0.
 */
public class ShareInfoProvider {
	private final HotArea area;

	public ShareInfoProvider(HotArea area) {
		this.area = area;
	}

	public ShareInfo parse() {
		ShareInfo info = new ShareInfo();
		info.setContent(area.getParam("content"));
		info.setImage(area.getParam("image"));
		info.setImageMode(number(area.getParam("imageMode")));
		info.setShareMode(number(area.getParam("shareMode")));
		return info;
	}

	/**
	 * Decimal only, with spaces trimmed. Example: " 3 " gives 3, while "0x3", "abc" or null give
	 * 0, unlike OpfParser's number.
	 */
	private static int number(String value) {
		try {
			return value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
