/*
 * Keeps ShareActivity's counter current. onTextChanged recomputes remaining as maxLength minus the
 * edit box length, and afterTextChanged shows it. beforeTextChanged repaints only the previous
 * value. For example, 135 characters show 5, and 142 show -2.
 */
package com.bridefen.android.reader.share;

import android.text.Editable;
import android.text.TextWatcher;

class ShareTextWatcher implements TextWatcher {

	final ShareActivity activity;
	private final String countFormat;
	
	
	ShareTextWatcher(ShareActivity shareactivity, String s){
		activity = shareactivity;
		countFormat = s;
	}


	@Override
	public void afterTextChanged(Editable s) {
		activity.countView.setText(String.format(countFormat, activity.remaining));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		activity.countView.setText(String.format(countFormat, activity.remaining));
	}



	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.remaining = activity.maxLength - ShareActivity.contentEditText.getText().length();
	}

}
