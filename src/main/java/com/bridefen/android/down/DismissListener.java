/*
 * Button click handler that only closes its dialog, whichever button was pressed.
 */
package com.bridefen.android.down;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
