package com.bridefen.android.vcpaper;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the video go to the player's gestures. */
class VideoTouchListener implements View.OnTouchListener {
	private final PaperVideoPlayerActivity activity;

	VideoTouchListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns whether the activity consumed the touch; false lets the view handle it too.
		return activity.onTouchEvent(event);
	}
}
