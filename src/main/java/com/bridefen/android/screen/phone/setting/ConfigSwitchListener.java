/*
 * Saves a switch row's new value through TestConfigFragment.saveSwitchConfig, with position
 * picking both the key from configKeys and the cached field to update.
 */
package com.bridefen.android.screen.phone.setting;

import android.widget.CompoundButton;

class ConfigSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final TestConfigFragment owner;
	private final int position;
	
	ConfigSwitchListener(TestConfigFragment owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// isShown is false while the switch or an ancestor is hidden or detached, so changes in
		// that state are not saved.
		if (!buttonView.isShown()) return;
		owner.saveSwitchConfig(owner.configKeys[position], isChecked, position);
	}
}
