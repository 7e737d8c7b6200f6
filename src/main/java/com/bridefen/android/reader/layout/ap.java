package com.bridefen.android.reader.layout;

import android.view.View;

/**
 * The first button: the display mode in use, applied again.
 */
class ap implements View.OnClickListener {
	final ControllerWindowDisplay display;

	ap(ControllerWindowDisplay display) {
		this.display = display;
	}

	@Override
	public void onClick(View v) {
		display.selectMode(v);
	}
}
