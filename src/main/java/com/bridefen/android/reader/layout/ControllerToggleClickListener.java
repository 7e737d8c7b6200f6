package com.bridefen.android.reader.layout;

import android.view.View;

/**
 * The back area at the bottom of the drawer: closes the drawer.
 */
class ControllerToggleClickListener implements View.OnClickListener {
	final ControllerPanel panel;

	ControllerToggleClickListener(ControllerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// Only an animated close; the page does not change, unlike with the options button.
		panel.drawer.animateClose();
	}
}
