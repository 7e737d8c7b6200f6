package com.bridefen.android.cup;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the plugin check's progress dialog: the search key can't open search over it.
 */
class SearchKeyBlocker implements DialogInterface.OnKeyListener {

	final UnionPayInstaller installer;

	SearchKeyBlocker(UnionPayInstaller installer) {
		this.installer = installer;
	}

	/**
	 * Returning true consumes the search key. Every other key goes on to the dialog's own
	 * handling.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
