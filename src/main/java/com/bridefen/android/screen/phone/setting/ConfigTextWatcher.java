package com.bridefen.android.screen.phone.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the edited text of a read-option row under its position until ConfirmChangesListener
 * saves it.
 */
class ConfigTextWatcher implements TextWatcher {
	final TestConfigFragment owner;
	private final int position;

	ConfigTextWatcher(TestConfigFragment owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit overwrites the row's entry, so only the latest text is saved. Rows that were
		// never edited have no entry.
		owner.pendingChanges.put(position, s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
