package com.bridefen.share;

/**
 * Length of a post as Weibo counts it against its 140 limit: a character outside ASCII counts as
 * one, two ASCII characters count as one, rounded up. "abc" gives 2; three Chinese characters give 3.
 */
public final class TextLengthUtil {

	private TextLengthUtil() {
	}

	public static int getLength(String text) {
		int ascii = 0;
		int other = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) < 128) {
				ascii++;
			} else {
				other++;
			}
		}
		// (ascii + 1) / 2 rounds up: 3 or 4 ASCII characters count 2. Empty text gives 0, and null
		// throws.
		return other + (ascii + 1) / 2;
	}
}
