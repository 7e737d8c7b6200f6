package com.bridefen.android.reader.parser;

import com.bridefen.android.vcpaper.model.LinkItem;

import java.util.HashMap;
import java.util.Map;

/**
 * The news paper's links by the href of the page they lead to.
 */
public class PaperRegistry {
	/**
	 * A static map shared across the package, holding LinkItem values keyed by href.
	 */
	static final Map links = new HashMap();

	/**
	 * null when no link is stored under this href.
	 */
	public LinkItem find(String href) {
		return (LinkItem) links.get(href);
	}
}
