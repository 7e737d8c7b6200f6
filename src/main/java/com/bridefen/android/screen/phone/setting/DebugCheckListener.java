/*
 * Saves a DebugFragment switch through saveFlag, using its row index.
 */
package com.bridefen.android.screen.phone.setting;

import android.widget.CompoundButton;

class DebugCheckListener implements CompoundButton.OnCheckedChangeListener {

	final DebugFragment host;
	private final int index;

	DebugCheckListener(DebugFragment host, int index) {
		this.host = host;
		this.index = index;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only changes on a switch that is currently shown are saved.
		if (buttonView.isShown()) {
			// The label at this index doubles as the stored key.
			host.saveFlag(host.configLabels[this.index], isChecked, index);
		}
	}
}
