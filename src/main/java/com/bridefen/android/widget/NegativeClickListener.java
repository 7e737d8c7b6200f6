/*
 * Dialog button listener used by DialogHelper.showDialog: it dismisses the dialog when one is
 * given, then calls onCancel, ignoring which button fired.
 */
package com.bridefen.android.widget;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

	private final ConfirmCallback callback;
	
	NegativeClickListener(ConfirmCallback callback){
		this.callback = callback;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(dialog != null){
			dialog.dismiss();
		}
		callback.onCancel();
	}
}
