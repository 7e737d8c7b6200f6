package com.bridefen.android.pay;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A cancelled payment progress closes the screen that started the payment.
 */
class ProgressCancelListener implements DialogInterface.OnCancelListener {

	final Activity activity;

	ProgressCancelListener(Activity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		// Cancelling, by back or an outside tap, ends the whole screen, not only the dialog.
		activity.finish();
	}
}
