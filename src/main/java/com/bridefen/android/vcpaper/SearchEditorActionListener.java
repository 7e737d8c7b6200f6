/*
 * Starts the activity's news search from the search field's editor action.
 */
package com.bridefen.android.vcpaper;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's search key starts the news search. */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	private final SearchNewsActivity activity;

	SearchEditorActionListener(SearchNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The search runs for any action id, and its result tells the field whether the action was
		// handled.
		return activity.performSearch();
	}
}
