package com.bridefen.android.reader.util;

import java.io.File;

/**
 * Deletes temporary files; the book's own folder, set with setDir, is never deleted, even when a
 * temporary folder holds it.
 */
public class FileCleaner {
	private String dir;

	public void setDir(String dir) {
		this.dir = dir;
	}

	public void deleteRecursive(File file) {
		// The trailing "/" keeps a sibling such as "book2" from matching the folder "book".
		String book = dir == null ? null : new File(dir).getAbsolutePath() + "/";
		String path = file.getAbsolutePath() + "/";
		// The book folder and everything under it are skipped whole.
		if (book != null && path.startsWith(book)) {
			return;
		}
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			deleteRecursive(children[i]);
		}
		// A folder that holds the book folder is emptied of all else but kept.
		if (book == null || !book.startsWith(path)) {
			file.delete();
		}
	}
}
