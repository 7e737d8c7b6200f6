package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;

/**
 * Keeps how much of a streamed video is buffered.
 */
class MediaBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final VideoView view;

	MediaBufferingListener(VideoView view) {
		this.view = view;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Percent of the stream buffered, 0 to 100.
		view.bufferPercentage = percent;
	}
}
