package com.bridefen.android.reader.mainfile;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A double tap on the page opens the control drawer, or closes it when it is open.
 */
class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
	final Reader reader;

	DoubleTapListener(Reader reader) {
		this.reader = reader;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (reader.menuHelper == null) {
			// False leaves the gesture unhandled when there is no menu.
			return false;
		}
		if (reader.menuHelper.drawer.isOpen()) {
			reader.menuHelper.drawer.animateClose();
		} else {
			reader.menuHelper.drawer.animateOpen();
		}
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Single taps are not consumed, so other handlers still see them.
		return false;
	}
}
