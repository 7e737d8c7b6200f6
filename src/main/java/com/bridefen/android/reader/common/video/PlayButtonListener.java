/*
 * Click handler that toggles playback on the activity's VideoView and swaps the button's icon to
 * match.
 */
package com.bridefen.android.reader.common.video;

import android.view.View;

/**
 * The play button starts or pauses the video.
 */
class PlayButtonListener implements View.OnClickListener {
	final PopupVideoPlayerActivity activity;

	PlayButtonListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The hide timer is cancelled before the toggle and restarted afterwards, so the controls
		// stay up for a full delay counted from the click.
		activity.cancelHide();
		if (activity.videoView.isPlaying()) {
			activity.videoView.pause();
			activity.playButton.setImageResource(android.R.drawable.ic_media_play);
		} else {
			activity.videoView.start();
			activity.playButton.setImageResource(android.R.drawable.ic_media_pause);
		}
		activity.showControlsDelayed();
	}
}
