/*
 * Completion callback of VideoView's MediaPlayer. It hides the controller, then tells the two
 * optional listeners in order.
 */
package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;

/**
 * The video ended: the view's completion and state listeners are told.
 */
class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoView view;

	MediaCompletionListener(VideoView view) {
		this.view = view;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (view.mediaController != null) {
			view.mediaController.hide();
		}
		if (view.externalCompletionListener != null) {
			view.externalCompletionListener.onCompletion(mp);
		}
		// The state listener runs after the external one, so it sees any playback change that
		// listener made.
		if (view.listener != null) {
			view.listener.onPlayStateChanged();
		}
	}
}
