package com.bridefen.android.reader.dialog;

import android.view.View;

/**
 * Closes the cache dialog without clearing anything.
 */
class CancelListener implements View.OnClickListener {
	final CacheDialog dialog;

	CancelListener(CacheDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only closes the dialog; the cache folder is left untouched.
		dialog.dismiss();
	}
}
