package com.bridefen.android.reader.util;

/**
 * A sound of the page that a video's start pauses or stops.
 */
public class SoundItem {
	final PlaybackListener player;

	/**
	 * Stores the given player as is; a null player is kept too.
	 */
	public SoundItem(PlaybackListener player) {
		this.player = player;
	}
}
