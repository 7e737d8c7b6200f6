package com.bridefen.android.vcpaper;

import android.view.View;

/** The back button of a news item's page. */
class NewsBackListener implements View.OnClickListener {
	private final NewsContentActivity activity;

	NewsBackListener(NewsContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Returns to the screen that opened the news item.
		activity.finish();
	}
}
