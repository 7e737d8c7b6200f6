package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;

/**
 * A hidden-page hotspot: a tap opens the hidden page named by the link over the page.
 */
class HiddenPageClickListener implements View.OnClickListener {
	final HotspotController parent;
	private final Context context;

	HiddenPageClickListener(HotspotController parent, Context context) {
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Only a Reader can open hidden pages; in any other context the tap is ignored.
		if (context instanceof Reader) {
			((Reader) context).selectPage(parent.hotspot.getLink());
		}
	}
}
