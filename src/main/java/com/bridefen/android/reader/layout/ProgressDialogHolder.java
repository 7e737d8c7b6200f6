package com.bridefen.android.reader.layout;

import android.app.ProgressDialog;

/**
 * The wait dialog shown while a page element loads; the reader dismisses it when the page is
 * left.
 */
public class ProgressDialogHolder {
	/**
	 * Static, so one dialog is shared by every page element; null until one is set.
	 */
	public static ProgressDialog dialog;
}
