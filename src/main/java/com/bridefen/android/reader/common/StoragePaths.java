package com.bridefen.android.reader.common;

/**
 * The reader's folders: the root that shelf books live under, and the temporary folder with its
 * parts (decoded images, decrypted media and html, logs, text, share shots). Reader deletes the
 * temporary folder whenever it leaves a page.
 */
public class StoragePaths {
	public static String rootDir = "";
	public static String outputDir = "";
	public static String tempDir;
	public static String imageDir;
	public static String bookDir;
	public static String logDir;
	public static String textDir;
	public static String cacheDir;
	public static String shareDir;

	public static void init(String root) {
		// A trailing slash is added so callers can append names: "/sdcard/books" becomes
		// "/sdcard/books/".
		rootDir = root.endsWith("/") ? root : root + "/";
	}

	public static void setTempDir(String dir) {
		// Every part is derived from tempDir, so a new tempDir moves them all; before the first
		// call they are null.
		tempDir = dir.endsWith("/") ? dir : dir + "/";
		imageDir = tempDir + "image/";
		bookDir = tempDir + "book/";
		logDir = tempDir + "log/";
		textDir = tempDir + "text/";
		cacheDir = tempDir + "cache/";
		shareDir = tempDir + "share/";
	}
}
