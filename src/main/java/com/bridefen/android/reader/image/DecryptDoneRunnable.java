package com.bridefen.android.reader.image;

/** As SdcardDoneRunnable, for an image decrypted from the book. */
class DecryptDoneRunnable extends SdcardDoneRunnable {
	/**
	 * Adds nothing; the separate type only names where the image came from.
	 */
	DecryptDoneRunnable(ImageLoadTask task) {
		super(task);
	}
}
