/*
 * View click handler that create() attaches to the positive button; it forwards each click to the
 * builder's positiveListener with the dialog and BUTTON_POSITIVE, reading that listener at click
 * time.
 */
package com.bridefen.android.widget;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements android.view.View.OnClickListener{

	final AlertDialogBuilder builder;
	private final DialogHelper dialog;

	PositiveButtonListener(AlertDialogBuilder builder,DialogHelper dialog){
		this.builder = builder;
		this.dialog = dialog;
	} 
	@Override
	public void onClick(View view) {
		builder.positiveListener.onClick(dialog,
		        DialogInterface.BUTTON_POSITIVE);
	}
	
}
