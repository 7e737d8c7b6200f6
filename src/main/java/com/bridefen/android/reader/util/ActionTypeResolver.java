package com.bridefen.android.reader.util;

import com.bridefen.android.reader.model.HotArea;

/**
 * The action code of an action area: 1 share, 2 back, 3 launch an app, 4 call, 5 SMS, 6 mall,
 * 7 web page, 8 platform share, 9 external link, 10 share the page, 11 leave the reader. The type
 * is the action's name or its code; 0 for an unknown one.
 */
public class ActionTypeResolver {
	/**
	 * Index i holds the name of code i + 1, so this order must follow the action codes.
	 */
	private static final String[] NAMES = { "share", "back", "app", "call", "sms", "trade", "web",
			"platformshare", "link", "pageshare", "exit" };

	/**
	 * Names match ignoring case after trimming; a null type counts as empty and resolves to 0.
	 */
	public int resolve(HotArea area) {
		String type = area.getType() == null ? "" : area.getType().trim();
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equalsIgnoreCase(type)) {
				return i + 1;
			}
		}
		try {
			int code = Integer.parseInt(type);
			// A code outside 1 to 11 gives 0, so "0" and "12" both count as unknown.
			return code >= 1 && code <= NAMES.length ? code : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
