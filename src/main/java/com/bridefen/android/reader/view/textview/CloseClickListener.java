/*
 * Clears the selection of the owner's current text view, if there is one, and then hides the owner
 * toolbar in either case.
 */
package com.bridefen.android.reader.view.textview;

import android.view.View;

/**
 * Ends the selection and hides the toolbar.
 */
class CloseClickListener implements View.OnClickListener {
	final SelectionToolbar owner;

	CloseClickListener(SelectionToolbar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.target != null) {
			owner.target.clearSelection();
		}
		owner.hide();
	}
}
