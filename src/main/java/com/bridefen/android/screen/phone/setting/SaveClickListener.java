/*
 * Commits each pending text edit of a DebugFragment through saveText and then starts an
 * UploadTask.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.View;
import android.widget.Toast;

import com.bridefen.android.screen.phone.resources.R;

class SaveClickListener implements View.OnClickListener {
	final DebugFragment host;

	SaveClickListener(DebugFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		// With nothing pending it only shows a toast, and no upload starts.
		if (host.pendingChanges == null || host.pendingChanges.size() == 0) {
			Toast.makeText(host.getActivity(), R.string.option_noupdate, Toast.LENGTH_SHORT).show();
			return;
		}
		// Iterates the SparseArray in ascending index order, using keyAt and valueAt.
		for (int i = 0; i < this.host.pendingChanges.size(); i++) {
			int index = this.host.pendingChanges.keyAt(i);
			String value = (String) this.host.pendingChanges.valueAt(i);
			host.saveText(index, value);
		}
		// Cleared after saving, so a second click with no new edits reaches the toast branch.
		host.pendingChanges.clear();
		new UploadTask(host).execute(new Void[0]);
	}
}
