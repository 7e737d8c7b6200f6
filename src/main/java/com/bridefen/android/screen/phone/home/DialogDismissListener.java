/*
 * Dialog button handler that closes the dialog it was clicked in, skipping the call when the
 * dialog is null.
 */
package com.bridefen.android.screen.phone.home;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final HomeActivity homeActivity;

    DialogDismissListener(HomeActivity activity) {
        homeActivity = activity;
    }

    public void onClick(DialogInterface dialog, int id)
    {
      if (dialog != null)
        dialog.dismiss();
    }
}
