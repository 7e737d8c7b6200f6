/*
 * Dialog subclass that AlertDialogBuilder produces. Its static helper builds, shows and returns a
 * prompt dialog in one call, routing its confirm and cancel buttons to a ConfirmCallback.
 */
package com.bridefen.android.widget;

import android.app.Dialog;
import android.content.Context;

import com.bridefen.android.screen.phone.resources.R;

public class DialogHelper extends Dialog{

	public DialogHelper(Context context) {
		super(context);
	}

	public DialogHelper(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Each button appears only when its flag is true, and with both flags false the dialog has no
	 * buttons. Touching outside never closes it, and it is already showing when returned.
	 */
	public static Dialog showDialog(Context mContext, String title,String message,boolean showOkBtn,boolean showCancelBtn ,final ConfirmCallback callback){
		AlertDialogBuilder builder = new AlertDialogBuilder(mContext);
        builder.setTitle(title).setIcon(R.drawable.prompt).setMessage(message);
        if(showOkBtn)
        builder.setPositiveButton(mContext.getString(R.string.confirm),new PositiveClickListener(callback));
        if(showCancelBtn)
        builder.setNegativeButton(mContext.getString(R.string.cancel),new NegativeClickListener(callback));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;		
	}
}
