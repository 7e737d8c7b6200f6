package com.bridefen.android.vcpaper;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

/** The volume bar's mute button: mutes or unmutes the player's sound. */
class MuteClickListener implements View.OnClickListener {
	private final PaperVideoPlayerActivity activity;

	MuteClickListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(
				AudioManager.STREAM_MUSIC, AudioManager.ADJUST_TOGGLE_MUTE, 0);
	}
}
