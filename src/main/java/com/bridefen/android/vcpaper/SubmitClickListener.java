/*
 * Submits the comment when its view is clicked, passing all the work to
 * WriteCommentsActivity.submitComment.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	private final WriteCommentsActivity activity;

	SubmitClickListener(WriteCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitComment();
	}
}
