package com.bridefen.android.reader.provider;

import com.bridefen.android.reader.model.HotArea;
import com.bridefen.android.reader.model.ShareContent;

/**
 * What a platform share action sends: its "title", "content", "url" and "image" parameters.
 */
public class ShareContentProvider {
	private final HotArea area;

	public ShareContentProvider(HotArea area) {
		this.area = area;
	}

	public ShareContent parse() {
		// Any missing parameter leaves its field null. Names are matched ignoring case, and the
		// first match wins.
		ShareContent content = new ShareContent();
		content.setTitle(area.getParam("title"));
		content.setContent(area.getParam("content"));
		content.setUrl(area.getParam("url"));
		content.setImage(area.getParam("image"));
		return content;
	}
}
