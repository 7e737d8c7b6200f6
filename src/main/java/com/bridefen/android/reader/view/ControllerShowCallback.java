package com.bridefen.android.reader.view;

/**
 * Told when the control drawer opens.
 */
public interface ControllerShowCallback {
	/**
	 * Called once per open, and only when the drawer was closed.
	 */
	void onShow();
}
