/*
 * Closes a text popup on a double tap, first removing its overlay from the parent view. Single
 * taps and the events within a double tap return false, so they are left to other handlers.
 */
package com.bridefen.android.reader.layout;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * A double tap on a text popup closes it.
 */
class PopupDoubleTapListener implements GestureDetector.OnDoubleTapListener {
	final PopupTextWindow popup;
	private final AbsoluteLayout pageLayout;
	private final AbsoluteLayout overlay;

	PopupDoubleTapListener(PopupTextWindow popup, AbsoluteLayout pageLayout, AbsoluteLayout overlay) {
		this.popup = popup;
		this.pageLayout = pageLayout;
		this.overlay = overlay;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// The overlay is removed only while it still has a ViewGroup parent, so an overlay already
		// detached is skipped.
		if (overlay.getParent() instanceof android.view.ViewGroup) {
			((android.view.ViewGroup) overlay.getParent()).removeView(overlay);
		}
		popup.close();
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}
}
