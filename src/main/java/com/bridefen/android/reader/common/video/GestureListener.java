/*
 * A confirmed single tap toggles the player's controls, using the activity's controlsShown flag
 * and its hide timer.
 */
package com.bridefen.android.reader.common.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A tap shows the player's controls, or hides them when shown.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final PopupVideoPlayerActivity activity;

	GestureListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// The pending auto-hide is cancelled first, so it cannot hide the controls that are about
		// to be shown.
		activity.cancelHide();
		if (activity.controlsShown) {
			activity.hideControls();
		} else {
			activity.showControls();
			activity.showControlsDelayed();
		}
		return true;
	}
}
