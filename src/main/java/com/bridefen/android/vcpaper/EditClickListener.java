package com.bridefen.android.vcpaper;

import android.view.View;
import android.widget.CheckBox;

/** In edit mode a tap on a favourite row checks or unchecks it. */
class EditClickListener implements View.OnClickListener {
	private final FavoriteListAdapter adapter;
	private final int position;
	private final CheckBox check;

	EditClickListener(FavoriteListAdapter adapter, int position, CheckBox check) {
		this.adapter = adapter;
		this.position = position;
		this.check = check;
	}

	@Override
	public void onClick(View v) {
		// Toggling fires any change listener set on the box, just as a direct tap does.
		check.toggle();
	}
}
