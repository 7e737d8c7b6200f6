/*
 * In-app purchase result listener for the order screen. A failed purchase shows the billing
 * response text with digits, hyphens and colons removed. A successful purchase whose SKU matches
 * the activity's receipt field is sent to the server for checking through an OrderPurchaseTask.
 */
package com.bridefen.android.screen.phone.home;

import android.util.Log;
import android.widget.Toast;

import com.bridefen.android.billing.IabHelper;
import com.bridefen.android.billing.IabResult;
import com.bridefen.android.billing.OnIabPurchaseFinishedListener;
import com.bridefen.android.billing.PurchaseResult;
import com.bridefen.android.models.Account;

class PurchaseFinishedListener
implements OnIabPurchaseFinishedListener {

    final OrderActivity orderActivity;

    PurchaseFinishedListener(OrderActivity orderactivity) {
        orderActivity = orderactivity;
    }

    public void onIabPurchaseFinished(IabResult result, PurchaseResult purchase) {
        Log.d("iab",
                (new StringBuilder("Purchase finished: ")).append(result)
                        .append(", purchase: ").append(purchase).toString());
        if (result.isFailure()) {
            Log.e("iab",
                    (new StringBuilder("Error purchasing: "))
                            .append(result).toString());
            Toast.makeText(
                    orderActivity,
                    IabHelper.getResponseDesc(result.getResponse()).replaceAll("[0-9-:]", ""),
                    Toast.LENGTH_SHORT).show();
        }

        else {
            Log.d("iab", "Purchase successful.");

            // A purchase for any other SKU is logged as successful but not sent for checking.
            if (purchase.getSku().equals(orderActivity.receipt)) {
                OrderPurchaseTask purchasetask = new OrderPurchaseTask(orderActivity, purchase);
                Account aaccount[] = new Account[0];
                purchasetask.execute(aaccount);
            }
        }
    }
}
