/*
 * Negative-button listener for the password dialog that only dismisses the dialog, and skips even
 * that when no dialog is passed.
 */
package com.bridefen.android.screen.phone.home;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

    DialogCancelListener(BookGridFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(dialog != null)
            dialog.dismiss();
    }

    final BookGridFragment fragment;
}
