package com.bridefen.android.reader.view;

/** What a PaperListView asks of its screen: a refresh pulled at the top, more at the bottom. */
public interface PaperListListener {
	void onRefresh();

	/**
	 * Called when the footer is tapped or the list stops at its end.
	 */
	void onLoadMore();
}
