/*
 * Dialog button listener that only dismisses the dialog. The update dialog uses it for its cancel
 * button.
 */
package com.bridefen.android.screen.phone;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {

	public DismissOnClickListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
