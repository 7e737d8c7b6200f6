package com.bridefen.android.storage;

import android.os.Environment;

/**
 * Tells whether the external storage that holds the app's folders can be written.
 */
public class StorageChecker {

	public static boolean isAvailable() {
		// A read-only mount counts as unavailable, since that state differs from MEDIA_MOUNTED.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
