package com.bridefen.android.reader.layout;

import android.view.View;

/**
 * A tap on a page video shows its control bar, or hides it when shown.
 */
class ControlClickListener implements View.OnClickListener {
	final VideoLayoutItem item;
	/**
	 * Starts true, so the first tap hides the controls.
	 */
	private boolean shown = true;

	ControlClickListener(VideoLayoutItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		shown = !shown;
		if (shown) {
			// controlsEnabled is passed on to both calls.
			item.showControls(item.controlsEnabled);
		} else {
			item.hideControls(item.controlsEnabled);
		}
	}
}
