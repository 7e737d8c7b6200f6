package com.bridefen.android.vcpaper.model;

/**
 * One field of a paper page template, as a tag gives it: its label (the first command: which
 * field of the news item it shows), its value (the first value; "-1" on a date means today) and
 * the channel of the news item.
 */
public class PaperItem extends TagContent {

	public String getLabel() {
		// With no commands the label is null, and with no values the value is null; neither case
		// throws.
		return getCommands().isEmpty() ? null : getCommands().get(0);
	}

	public String getValue() {
		return getValues().isEmpty() ? null : getValues().get(0);
	}
}
