package com.bridefen.android.reader.common.video;

import android.view.View;

/**
 * The back button of the player's top bar closes the player.
 */
class SoundButtonListener implements View.OnClickListener {
	final PopupVideoPlayerActivity activity;

	SoundButtonListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the whole player screen, not only its top bar.
		activity.finish();
	}
}
