package com.bridefen.android.vcpaper;

import android.media.MediaPlayer;

/** The video ended: the controls show again, ready to play it once more. */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	private final PaperVideoPlayerActivity activity;

	VideoCompletionListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// The hide is cancelled and no new one is scheduled, so the controls stay after the end.
		activity.cancelHide();
		// The icon offers play again.
		activity.playButton.setImageResource(android.R.drawable.ic_media_play);
		activity.showControls();
	}
}
