/*
 * Closes the comment screen: hides the soft keyboard attached to the comment input's window, then
 * finishes WriteCommentsActivity.
 */
package com.bridefen.android.vcpaper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
	private final WriteCommentsActivity activity;

	HideKeyboardClickListener(WriteCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
		activity.finish();
	}
}
