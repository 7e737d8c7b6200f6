/*
 * Saves a TestFragment switch through saveBoolean, using the switch's row index to find its key.
 */
package com.bridefen.android.screen.phone.setting;

import android.widget.CompoundButton;

class CheckSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final TestFragment host;
	private final int index;

	CheckSwitchListener(TestFragment host, int index) {
		this.host = host;
		this.index = index;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Changes are saved only while the switch is shown on screen; toggles on a hidden switch
		// are ignored.
		if (buttonView.isShown()) {
			host.saveBoolean(host.configKeys[index], isChecked, this.index);
		}
	}
}
