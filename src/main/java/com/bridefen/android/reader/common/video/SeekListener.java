package com.bridefen.android.reader.common.video;

import android.widget.SeekBar;

/**
 * Dragging the seek bar moves the video; the controls stay while it is dragged.
 */
class SeekListener implements SeekBar.OnSeekBarChangeListener {
	final PopupVideoPlayerActivity activity;

	SeekListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only drags seek; progress set by code would otherwise seek the video onto itself.
		if (fromUser) {
			activity.videoView.seekTo(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// No hide while the thumb is held.
		activity.cancelHide();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The hide countdown starts again once the drag ends.
		activity.showControlsDelayed();
	}
}
