package com.bridefen.android.reader.common.video;

/**
 * The play button shows pause while the video plays, play otherwise.
 */
class PlayerStateListener implements VideoStateListener {
	final PopupVideoPlayerActivity activity;

	PlayerStateListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlayStateChanged() {
		// Reads the player's state rather than keeping its own, so the button can't drift from it.
		activity.playButton.setImageResource(activity.videoView.isPlaying() ? android.R.drawable.ic_media_pause
				: android.R.drawable.ic_media_play);
	}
}
