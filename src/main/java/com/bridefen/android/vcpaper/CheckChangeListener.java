/*
 * Writes a favourites row's check state into the activity's checkedItems array, at the position
 * the listener was built with.
 */
package com.bridefen.android.vcpaper;

import android.widget.CompoundButton;

/** Keeps a favourite row's check in the activity's checkedItems. */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final FavoriteListAdapter adapter;
	private final int position;

	CheckChangeListener(FavoriteListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		boolean[] checked = adapter.activity.checkedItems;
		// A missing array, or one shorter than the position, drops the change.
		if (checked != null && position < checked.length) {
			checked[position] = isChecked;
		}
	}
}
