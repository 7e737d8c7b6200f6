/*
 * Caps the registration name at 12 characters, cutting off the excess after each change and
 * showing a hint toast.
 */
package com.bridefen.android.screen.phone.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.bridefen.android.screen.phone.resources.R;

class NameLengthWatcher implements TextWatcher {
	final RegisterFragment owner;
	boolean overLimit;
	
	NameLengthWatcher(RegisterFragment owner) {
		this.owner = owner;
		overLimit = false;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		overLimit = s.length() > 12;
		if (overLimit) {
			int end = s.length() - 1;
			Toast.makeText(
					owner.getActivity(), 
					R.string.user_name_hint, 
					Toast.LENGTH_SHORT).show();
			// For 15 characters, end is 14 and indexes 12 to 14 are removed; the delete fires
			// afterTextChanged again, which now sees 12 characters and stops.
			s.delete(12, end + 1);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
