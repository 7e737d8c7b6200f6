package com.bridefen.android.reader.image;

/** As SdcardDoneRunnable, for an image downloaded from the server. */
class NetworkDoneRunnable extends SdcardDoneRunnable {
	/**
	 * Adds nothing; the separate type only names where the image came from.
	 */
	NetworkDoneRunnable(ImageLoadTask task) {
		super(task);
	}
}
