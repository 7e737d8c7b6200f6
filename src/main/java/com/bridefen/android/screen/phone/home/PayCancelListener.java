/*
 * Cancel listener for the payment progress dialog that cancels its pay task, allowing
 * interruption.
 */
package com.bridefen.android.screen.phone.home;

import android.content.DialogInterface;

class PayCancelListener implements android.content.DialogInterface.OnCancelListener {

    final PayTask payTask;

    PayCancelListener(PayTask paytask) {
        payTask = paytask;
    }

    public void onCancel(DialogInterface paramDialogInterface)
    {
       payTask.cancel(true);
    }
}
