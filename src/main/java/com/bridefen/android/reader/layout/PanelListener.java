package com.bridefen.android.reader.layout;

/**
 * Told when the control panel switches between the page strip (horizontal) and the chapter
 * list, and when a display mode is chosen.
 */
interface PanelListener {
	/**
	 * horizontal is true for the page strip, false for the chapter list.
	 */
	void onOrientationChanged(boolean horizontal);

	void onDisplayModeChanged(String mode);
}
