package com.bridefen.android.reader.layout;

import android.view.View;

/**
 * The mode button of the display panel: switches between the page strip (H) and the chapter
 * list (V), and shows the display mode choices.
 */
class DisplayOrientationClickListener implements View.OnClickListener {
	final ControllerWindowDisplay display;

	DisplayOrientationClickListener(ControllerWindowDisplay display) {
		this.display = display;
	}

	@Override
	public void onClick(View v) {
		// Flips the mode; the listener then gets the new orientation, true for the page strip.
		if (display.isHorizontal()) {
			display.setVertical();
		} else {
			display.setHorizontal();
		}
		// The choices panel is shown on every tap, whichever way the mode flips.
		display.panel.setVisibility(View.VISIBLE);
		display.listener.onOrientationChanged(display.isHorizontal());
	}
}
