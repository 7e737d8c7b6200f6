package com.bridefen.android.screen.phone.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the edited text of a debug row under its index until SaveClickListener saves it.
 */
class DebugEditWatcher implements TextWatcher {
	final DebugFragment host;
	private final int index;

	DebugEditWatcher(DebugFragment host, int index) {
		this.host = host;
		this.index = index;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit overwrites the entry for this index, so only the latest text is saved.
		// Untouched rows have no entry.
		host.pendingChanges.put(index, s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
