/*
 * Handles the header edit button by flipping the fragment's edit mode, which shows or hides every
 * cell's delete icon.
 */
package com.bridefen.android.screen.phone.shelf;

import android.view.View;

class ShelfEditListener implements View.OnClickListener {
	final ShelfActivity activity;

	ShelfEditListener(final ShelfActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(final View v) {
		activity.shelfFragment.toggleEditMode();
	}
}
