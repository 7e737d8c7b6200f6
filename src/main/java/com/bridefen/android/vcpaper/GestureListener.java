package com.bridefen.android.vcpaper;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A tap on the video shows or hides the controls; a double tap switches full screen. */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
	private final PaperVideoPlayerActivity activity;

	GestureListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// The pending hide is cancelled first so it can't undo this tap.
		activity.cancelHide();
		if (activity.controlsVisible) {
			activity.hideControls();
		} else {
			activity.showControls();
			// Controls shown by a tap hide again on their own.
			activity.scheduleHide();
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		activity.isFullscreen = !activity.isFullscreen;
		// Layout 0 when full screen, 1 otherwise; 1 is also the layout the video starts with.
		activity.setVideoLayout(activity.isFullscreen ? 0 : 1);
		return true;
	}
}
