/*
 * Once the media player is prepared, lays out the video, sets the seek bar's range and the
 * duration label from the video's length, starts playback, switches the play button to the pause
 * icon and sends message 0 to the activity's handler.
 */
package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;

/**
 * The video is ready: it fills the screen, its length is shown, and it plays.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final PopupVideoPlayerActivity activity;

	VideoPreparedListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.applyVideoLayout(0);
		int duration = activity.videoView.getDuration();
		// The seek bar's range is in the player's milliseconds, not seconds.
		activity.seekBar.setMax(duration);
		int seconds = duration / 1000;
		// Hours, minutes and seconds come from whole seconds: for 3725000 ms, seconds is 3725 and
		// the text is 01:02:05.
		activity.durationText.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
		activity.videoView.start();
		activity.playButton.setImageResource(android.R.drawable.ic_media_pause);
		activity.handler.sendEmptyMessage(0);
	}
}
