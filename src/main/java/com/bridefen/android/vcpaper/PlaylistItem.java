package com.bridefen.android.vcpaper;

/** A video the player can switch to: the path it plays. */
class PlaylistItem {
	/**
	 * Read and written directly within the package; null until set.
	 */
	String path;
}
