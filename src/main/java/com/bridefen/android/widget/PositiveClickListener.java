/*
 * Dialog button listener used by DialogHelper.showDialog: it dismisses the dialog when one is
 * given, then calls onConfirm, ignoring which button fired.
 */
package com.bridefen.android.widget;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

	private final ConfirmCallback callback;
	
	PositiveClickListener(ConfirmCallback callback){
		this.callback = callback;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(dialog != null){
			dialog.dismiss();
		}
		callback.onConfirm();
	}

}
