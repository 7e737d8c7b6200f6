package com.bridefen.android.vcpaper;

import android.view.View;

/** The back button of the news search. */
class SearchClickListener implements View.OnClickListener {
	private final SearchNewsActivity activity;

	SearchClickListener(SearchNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the search screen and returns to the one that opened it.
		activity.finish();
	}
}
