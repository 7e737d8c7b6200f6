package com.bridefen.android.reader.layout;

import android.view.View;

/**
 * A tap on the overlay of a web text box hides it, uncovering the page.
 */
class OverlayClickListener implements View.OnClickListener {
	final TextLayoutItem item;

	OverlayClickListener(TextLayoutItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The overlay stays attached, so making it visible again would cover the page once more.
		item.overlayLayout.setVisibility(View.GONE);
	}
}
