package com.bridefen.android.reader.view;

/**
 * Told when the control drawer closes.
 */
public interface ControllerHideCallback {
	/**
	 * Called once per close, and only when the drawer was open.
	 */
	void onHide();
}
