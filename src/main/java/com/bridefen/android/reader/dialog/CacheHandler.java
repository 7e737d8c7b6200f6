package com.bridefen.android.reader.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * The cache was cleared, or could not be: says so and closes the dialog.
 */
class CacheHandler extends Handler {
	final CacheDialog dialog;

	CacheHandler(CacheDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		// Null unless the delete button showed the wait dialog.
		if (dialog.progressDialog != null) {
			dialog.progressDialog.dismiss();
		}
		// The text comes from the message's data, under the key "msg".
		Toast.makeText(dialog.getContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}
}
