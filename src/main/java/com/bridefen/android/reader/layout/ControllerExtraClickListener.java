package com.bridefen.android.reader.layout;

import android.view.View;

/**
 * The chapters button: switches the panel between the chapter list and the page strip.
 */
class ControllerExtraClickListener implements View.OnClickListener {
	final ControllerPanel panel;

	ControllerExtraClickListener(ControllerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// Passes whether the detail panel is shown now; each tap makes a new PanelController.
		new PanelController(panel).onOrientationChanged(panel.detailPanel.getVisibility() == View.VISIBLE);
	}
}
