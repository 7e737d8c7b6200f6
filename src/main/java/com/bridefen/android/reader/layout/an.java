package com.bridefen.android.reader.layout;

import android.view.View;

/**
 * The second button: the display mode not in use.
 */
class an implements View.OnClickListener {
	final ControllerWindowDisplay display;

	an(ControllerWindowDisplay display) {
		this.display = display;
	}

	@Override
	public void onClick(View v) {
		display.selectMode(v);
	}
}
