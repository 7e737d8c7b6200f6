package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;

/**
 * Keeps the view's video size, which its measuring fits the video into.
 */
class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final VideoView view;

	VideoSizeListener(VideoView view) {
		this.view = view;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		view.videoWidth = width;
		view.videoHeight = height;
		// A zero size means the size is not known yet; it is still stored, but no relayout
		// happens.
		if (width > 0 && height > 0) {
			view.getHolder().setFixedSize(width, height);
			view.requestLayout();
		}
	}
}
