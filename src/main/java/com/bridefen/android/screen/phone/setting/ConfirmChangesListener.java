/*
 * When the confirm button is pressed, writes each queued text edit in owner.pendingChanges through
 * saveTextConfig, or shows a toast if nothing is queued.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;
import android.widget.Toast;

import com.bridefen.android.screen.phone.resources.R;

class ConfirmChangesListener implements View.OnClickListener {
	final TestConfigFragment owner;
	ConfirmChangesListener(TestConfigFragment f){
		owner = f;
	}

	@Override
	public void onClick(View v) {
		if (owner.pendingChanges == null || owner.pendingChanges.size() == 0) {
			Toast.makeText(owner.getActivity(), R.string.option_noupdate, Toast.LENGTH_SHORT).show();
			return;
		}
		// Keys are text row positions (0 to 2) and values are cast to String; the entries stay in
		// the array after they are saved.
		for (int i=0; i<owner.pendingChanges.size(); i++) {
			int position = owner.pendingChanges.keyAt(i);
			String newValue = (String) owner.pendingChanges.valueAt(i);
			owner.saveTextConfig(position, newValue);
		}
	}
}
