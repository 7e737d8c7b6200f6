package com.bridefen.android.reader.layout;

import android.widget.PopupWindow;

/** A popup over the paper's page (ContentPopup): the window it shows in. */
public class BasePopup {
	/**
	 * Public and not set here; the code that shows the popup assigns the window.
	 */
	public PopupWindow popupWindow;
}
