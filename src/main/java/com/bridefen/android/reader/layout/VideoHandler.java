/*
 * On each UPDATE message, refreshes a VideoLayoutItem's seek bar and its two time labels, then
 * posts another UPDATE one second later while the video plays. Once playback stops, the loop ends.
 */
package com.bridefen.android.reader.layout;

import android.os.Handler;
import android.os.Message;

/**
 * Keeps a video's seek bar and times in step while it plays, once a second.
 */
class VideoHandler extends Handler {
	static final int UPDATE = 1;
	final VideoLayoutItem item;

	VideoHandler(VideoLayoutItem item) {
		this.item = item;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != UPDATE) {
			return;
		}
		int duration = item.videoView.getDuration();
		int position = item.videoView.getCurrentPosition();
		// A duration of 0 or less (not yet known) leaves the seek bar range, its progress and the
		// total time unchanged.
		if (duration > 0) {
			item.seekBar.setMax(duration);
			item.seekBar.setProgress(position);
			item.durationText.setText(time(duration));
		}
		item.currentTimeText.setText(time(position));
		if (item.videoView.isPlaying()) {
			sendEmptyMessageDelayed(UPDATE, 1000);
		}
	}

	static String time(int ms) {
		// For example, 125400 ms gives 125 s, shown as "02:05". A negative value is clamped to 0.
		int s = Math.max(0, ms) / 1000;
		return String.format("%02d:%02d", s / 60, s % 60);
	}
}
