package com.bridefen.android.vcpaper;

import android.media.MediaPlayer;
import android.view.View;

/** The video is ready: it is fitted to the screen and plays, and the seek bar covers its length. */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	private final PaperVideoPlayerActivity activity;

	VideoPreparedListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		activity.progressBar.setVisibility(View.GONE);
		activity.setVideoLayout(1);
		// The maximum is the duration in milliseconds, so the bar's progress can be passed to
		// seekTo as it is.
		activity.seekBar.setMax(activity.videoView.getDuration());
		activity.videoView.start();
		activity.playButton.setImageResource(android.R.drawable.ic_media_pause);
		// Message 0 is sent at once, before the delayed hide is scheduled.
		activity.hideHandler.sendEmptyMessage(0);
		activity.scheduleHide();
	}
}
