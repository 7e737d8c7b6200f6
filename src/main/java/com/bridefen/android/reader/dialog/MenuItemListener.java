package com.bridefen.android.reader.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the share menu: shares a screenshot of the page in that row's way.
 */
class MenuItemListener implements AdapterView.OnItemClickListener {
	final MenuDialog dialog;
	private final Activity activity;

	MenuItemListener(MenuDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// ShareTask gets the row's position as its way of sharing, and it is started with no
		// arguments.
		new ShareTask(dialog, activity, position).execute(new String[0]);
	}
}
