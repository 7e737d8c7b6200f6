package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * A launcher menu button: hands the button's tag (the app and section it names) to the app that
 * takes it, through LauncherMenu.openFileWithApp.
 */
class MenuItemClickListener implements View.OnClickListener {
	final LauncherMenu owner;
	private final Button button;
	private final Context context;

	MenuItemClickListener(LauncherMenu owner, Button button, Context context) {
		this.owner = owner;
		this.button = button;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The tag must be a String, or the cast throws; a button without a tag passes null.
		owner.openFileWithApp((String) button.getTag(), context);
	}
}
