package com.bridefen.android.reader.layout;

import android.view.View;

/**
 * Taps on the display mode panel between its buttons stay on the panel.
 */
class PanelClickListener implements View.OnClickListener {
	final ControllerWindowDisplay display;

	PanelClickListener(ControllerWindowDisplay display) {
		this.display = display;
	}

	/**
	 * The body stays empty: having a listener set is what keeps the tap on the panel.
	 */
	@Override
	public void onClick(View v) {
	}
}
