package com.bridefen.android.vcpaper;

import android.view.KeyEvent;
import android.widget.TextView;

class SubmitEditorActionListener implements TextView.OnEditorActionListener {
	private final WriteCommentsActivity activity;

	SubmitEditorActionListener(WriteCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView editor, int actionId, KeyEvent event) {
		// Submits only on key release, so a press and release pair posts once; a null event, as
		// sent by the soft keyboard action button, submits directly.
		if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
			activity.submitComment();
		}
		return true;
	}
}
