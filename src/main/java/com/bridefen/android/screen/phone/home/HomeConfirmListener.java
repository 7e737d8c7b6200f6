/*
 * Confirmation button handler that dismisses the dialog, when present, and then exits the app
 * through the home activity.
 */
package com.bridefen.android.screen.phone.home;

import android.content.DialogInterface;

class HomeConfirmListener implements DialogInterface.OnClickListener {

    final HomeActivity homeActivity;

    HomeConfirmListener(HomeActivity activity) {
        homeActivity = activity;
    }

    public void onClick(DialogInterface dialog,
            int confirmationDialog) {
        if (dialog != null)
            dialog.dismiss();
        homeActivity.exitApp();
    }
}
