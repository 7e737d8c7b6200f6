package com.bridefen.android.reader.layout;

import android.view.View;

/**
 * A display mode button: the first one holds the display mode in use, applied again; the second
 * one the display mode not in use.
 */
class DisplayModeClickListener implements View.OnClickListener {
	final ControllerWindowDisplay display;

	DisplayModeClickListener(ControllerWindowDisplay display) {
		this.display = display;
	}

	@Override
	public void onClick(View v) {
		// The tapped button itself tells selectMode which mode was chosen.
		display.selectMode(v);
	}
}
