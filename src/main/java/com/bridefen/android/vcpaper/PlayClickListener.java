/*
 * Toggles playback of the player's video and sets the button icon to the action that the next tap
 * will take.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

/** The play button: pauses a playing video, plays a paused one. */
class PlayClickListener implements View.OnClickListener {
	private final PaperVideoPlayerActivity activity;

	PlayClickListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Cancelling the pending hide here and scheduling it again at the end restarts the
		// auto-hide delay from this tap.
		activity.cancelHide();
		if (activity.videoView.isPlaying()) {
			activity.videoView.pause();
			activity.playButton.setImageResource(android.R.drawable.ic_media_play);
		} else {
			activity.videoView.start();
			activity.playButton.setImageResource(android.R.drawable.ic_media_pause);
		}
		activity.scheduleHide();
	}
}
