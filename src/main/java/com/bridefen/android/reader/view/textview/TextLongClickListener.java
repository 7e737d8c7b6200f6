package com.bridefen.android.reader.view.textview;

import android.view.View;

/**
 * A long press on styled text selects the character under the finger and shows the toolbar.
 */
class TextLongClickListener implements View.OnLongClickListener {
	final MyTextView view;

	TextLongClickListener(MyTextView view) {
		this.view = view;
	}

	@Override
	public boolean onLongClick(View v) {
		// No handle is dragged while a new selection starts.
		view.dragTarget = view.HANDLE_NONE;
		if (!view.selectAt(view.downX, view.downY)) {
			// Returning false when no character is hit leaves the long press to other handlers.
			return false;
		}
		view.selecting = true;
		SelectionToolbar.getInstance(view.getContext()).show(view);
		return true;
	}
}
