/*
 * Clears the cache folder off the UI thread after a tap, showing an indeterminate progress dialog
 * while it works.
 */
package com.bridefen.android.reader.dialog;

import android.app.ProgressDialog;
import android.view.View;

import java.io.File;

/**
 * Clears the cache folder in the background behind a wait dialog.
 */
class DeleteClickListener implements View.OnClickListener {
	final CacheDialog dialog;
	private final File cacheDir;

	DeleteClickListener(CacheDialog dialog, File cacheDir) {
		this.dialog = dialog;
		this.cacheDir = cacheDir;
	}

	@Override
	public void onClick(View v) {
		// Stored on the dialog so that CacheHandler can dismiss it when the result message
		// arrives.
		dialog.progressDialog = ProgressDialog.show(dialog.getContext(), null, null, true);
		// The deletion runs on its own thread so the UI thread does not block on file I/O.
		new Thread(new DeleteCacheRunnable(this, cacheDir)).start();
	}
}
