package com.bridefen.android.vcpaper;

import android.view.View;

/** The search button: clears the old results and searches the keyword. */
class ClearSearchListener implements View.OnClickListener {
	private final SearchNewsActivity activity;

	ClearSearchListener(SearchNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The boolean result is not needed for a button click.
		activity.performSearch();
	}
}
