package com.bridefen.android.reader.layout;

import com.bridefen.android.reader.model.PageAdInfo;

/**
 * An ad group in the slip style: its slides slide by themselves.
 */
public class SlipAdChecker {

	public static boolean isSlipAd(PageAdInfo info) {
		// Case is ignored; a null style gives false rather than throwing.
		return "slip".equalsIgnoreCase(info.getStyle());
	}
}
