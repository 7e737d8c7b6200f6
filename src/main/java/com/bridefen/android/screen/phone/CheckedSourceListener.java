/*
 * Checkbox listener that stores one of two preset strings through AppConfig.saveClientVersion,
 * picking the string by the new checked state each time the box is toggled.
 */
package com.bridefen.android.screen.phone;

import android.app.Activity;
import android.widget.CompoundButton;

class CheckedSourceListener implements CompoundButton.OnCheckedChangeListener {

	private final Activity activity;
	private final String checkedMessage;
	private final String uncheckedMessage;

	CheckedSourceListener(Activity activity , String checkedMessage,String uncheckedMessage) {
		this.activity = activity;
		this.checkedMessage = checkedMessage;
		this.uncheckedMessage = uncheckedMessage;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A checked box stores checkedMessage and an unchecked box stores uncheckedMessage.
		// showUpdateDialog passes the app version and the online version in that order.
		if (isChecked) {
			AppConfig.saveClientVersion(activity,checkedMessage);
		} else {
			AppConfig.saveClientVersion(activity,uncheckedMessage);
		}
	}

}
