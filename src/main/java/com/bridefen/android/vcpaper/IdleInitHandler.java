package com.bridefen.android.vcpaper;

import android.os.MessageQueue;
import android.view.Gravity;

/** Once the player's window is laid out: its control and volume bars show, then hide after a while. */
class IdleInitHandler implements MessageQueue.IdleHandler {
	private final PaperVideoPlayerActivity activity;

	IdleInitHandler(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean queueIdle() {
		// Runs once the queue is idle, when the video view is attached and the popups can anchor
		// to it.
		activity.controlsPopup.showAtLocation(activity.videoView, Gravity.BOTTOM, 0, 0);
		activity.volumePopup.showAtLocation(activity.videoView, Gravity.TOP, 0, 0);
		activity.showControls();
		activity.scheduleHide();
		// Returning false removes the handler after this one run.
		return false;
	}
}
