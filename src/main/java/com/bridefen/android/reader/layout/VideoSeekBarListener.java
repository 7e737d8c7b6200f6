/*
 * Forwards seek bar drags to a MediaVideoView, ignores touch start and stop, and leaves the bar's
 * position to be set elsewhere.
 */
package com.bridefen.android.reader.layout;

import android.widget.SeekBar;

import com.bridefen.android.reader.view.MediaVideoView;

/**
 * Dragging a page video's seek bar moves the video.
 */
class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final VideoLayoutItem item;
	private final MediaVideoView video;

	VideoSeekBarListener(VideoLayoutItem item, MediaVideoView video) {
		this.item = item;
		this.video = video;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only the user's drag seeks, so progress that code sets on the bar never moves the video.
		if (fromUser) {
			video.seekTo(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
