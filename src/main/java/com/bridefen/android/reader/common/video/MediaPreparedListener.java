package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;

/**
 * The video is ready: its size and the asked position are applied, a start asked for earlier
 * runs, and the view's own prepared listener is told.
 */
class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoView view;

	MediaPreparedListener(VideoView view) {
		this.view = view;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Prepared before any listener runs, so seekTo and start below act at once.
		view.prepared = true;
		view.pausable = true;
		view.videoWidth = mp.getVideoWidth();
		view.videoHeight = mp.getVideoHeight();
		if (view.mediaController != null) {
			view.mediaController.setEnabled(true);
		}
		if (view.externalPreparedListener != null) {
			// The outside listener runs before the seek and start, so it sees the unstarted
			// player.
			view.externalPreparedListener.onPrepared(mp);
		}
		// A seek asked for before prepare is applied now; zero means none.
		if (view.seekPosition != 0) {
			view.seekTo(view.seekPosition);
		}
		if (view.startPending) {
			view.start();
		}
	}
}
