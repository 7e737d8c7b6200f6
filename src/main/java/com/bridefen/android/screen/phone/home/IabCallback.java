/*
 * In-app billing setup listener for the order screen that only logs the outcome, adding an error
 * log with the result when setup fails.
 */
package com.bridefen.android.screen.phone.home;

import android.util.Log;

import com.bridefen.android.billing.IabResult;
import com.bridefen.android.billing.OnIabSetupFinishedListener;

class IabCallback implements OnIabSetupFinishedListener {

    final OrderActivity orderActivity;

    IabCallback(OrderActivity activity) {
        orderActivity = activity;
    }

    public void onIabSetupFinished(IabResult result) {

        Log.d("iab", "Setup finished.");
        // Failure is only logged; no retry or user message follows.
        if (!result.isSuccess())
            Log.e("iab", (new StringBuilder(
                    "Problem setting up in-app billing: ")).append(result)
                    .toString());
    }
}
