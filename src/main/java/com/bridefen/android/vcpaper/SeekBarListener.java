package com.bridefen.android.vcpaper;

import android.widget.SeekBar;

/** The seek bar: a drag moves the video there; the controls stay while it lasts. */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private final PaperVideoPlayerActivity activity;

	SeekBarListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Only drags by the user seek; progress set in code is ignored.
		if (fromUser) {
			activity.videoView.seekTo(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		// While the drag lasts, hiding is held off until the touch ends.
		activity.isSeeking = true;
		activity.cancelHide();
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		activity.isSeeking = false;
		activity.scheduleHide();
	}
}
