/*
 * Background thread that recursively deletes a book's folder, StoragePaths.SHELF_DIR followed by
 * the id (id 42 gives SHELF_DIR + "42"), so file removal stays off the UI thread.
 */
package com.bridefen.android.screen.phone.shelf;

import com.bridefen.android.storage.FileUtils;
import com.bridefen.android.storage.StoragePaths;

import java.io.File;

class FileDeleteThread extends Thread {
	final ConfirmDeleteListener listener;
	private final int id;

	FileDeleteThread(final ConfirmDeleteListener c, final int i) {
		super();
		this.listener = c;
		id = i;
	}

	@Override
	public void run() {
		FileUtils.deleteRecursively(new File(StoragePaths.SHELF_DIR + id));
	}
}
