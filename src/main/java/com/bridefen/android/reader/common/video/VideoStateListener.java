package com.bridefen.android.reader.common.video;

/**
 * Told when a video starts, pauses or ends.
 */
public interface VideoStateListener {
	/**
	 * Takes no argument, so the listener must ask the player for its new state.
	 */
	void onPlayStateChanged();
}
