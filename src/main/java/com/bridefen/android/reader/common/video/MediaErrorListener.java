package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * The video failed: the view's error listener decides; without one the error is only logged.
 */
class MediaErrorListener implements MediaPlayer.OnErrorListener {
	final VideoView view;

	MediaErrorListener(VideoView view) {
		this.view = view;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.w(view.TAG, "video error " + what + "," + extra);
		// The what code is kept as the view's error state.
		view.errorState = what;
		if (view.mediaController != null) {
			view.mediaController.hide();
		}
		if (view.externalErrorListener != null) {
			return view.externalErrorListener.onError(mp, what, extra);
		}
		// True tells MediaPlayer the error was handled, so the completion listener is not called.
		return true;
	}
}
