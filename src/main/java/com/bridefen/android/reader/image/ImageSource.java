package com.bridefen.android.reader.image;

/** Where an image of the paper comes from: the book on the SD card or in assets, plain or encrypted, or the network. */
enum ImageSource {
	/**
	 * The constant names stay as spelled; renaming them changes name() and valueOf results.
	 */
	Sdcard, SdcardDecrytion, Assert, AssertDecrytion, Network
}
