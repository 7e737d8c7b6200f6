/*
 * Ends the popup player activity as soon as the media player reports that playback has reached its
 * end.
 */
package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;

/**
 * The video ended: the player closes.
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	/**
	 * The activity that gets finished on completion.
	 */
	final PopupVideoPlayerActivity activity;

	VideoCompletionListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.finish();
	}
}
