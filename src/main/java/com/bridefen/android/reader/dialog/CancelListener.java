package com.bridefen.android.reader.dialog;

import android.view.View;

/** The cancel button of the cache dialog. */
class CancelListener implements View.OnClickListener {
	private final CacheDialog dialog;

	CancelListener(CacheDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
