/*
 * Negative-button handler for the shelf delete dialog: it only dismisses the dialog and leaves the
 * book and its stored data as they are.
 */
package com.bridefen.android.screen.phone.shelf;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final ShelfAdapter adapter;

	CancelDeleteListener(final ShelfAdapter a) {
		this.adapter = a;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
