package com.bridefen.android.reader.common.video;

import android.os.MessageQueue;
import android.view.Gravity;

/**
 * Once the player's window is up, shows its controls at the bottom and its top bar, then hides
 * them after a while.
 */
class IdleInitializer implements MessageQueue.IdleHandler {
	final PopupVideoPlayerActivity activity;

	IdleInitializer(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean queueIdle() {
		// Popups need the video view's window token; without it showing them would fail, so
		// nothing is shown.
		if (activity.controlsPopup != null && activity.videoView != null && activity.videoView.getWindowToken() != null) {
			activity.controlsPopup.showAtLocation(activity.videoView, Gravity.BOTTOM, 0, 0);
			activity.soundPopup.showAtLocation(activity.videoView, Gravity.TOP, 0, 0);
			activity.showControls();
			activity.showControlsDelayed();
		}
		// False removes this handler after one run, even when nothing could be shown.
		return false;
	}
}
