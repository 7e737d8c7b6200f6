/*
 * Saves a TestFragment spinner's selected position under its config key through saveInt.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final TestFragment host;
	private final String key;

	SpinnerSelectListener(TestFragment host, String key) {
		this.host = host;
		this.key = key;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		host.saveInt(key, position);
	}

	/**
	 * Clearing the selection does nothing, and the stored value stays.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
