package com.bridefen.android.reader.common.video;

/**
 * A video of the player's play list.
 */
class PlaylistEntry {
	/**
	 * Path of the video; null until set.
	 */
	String path;
}
