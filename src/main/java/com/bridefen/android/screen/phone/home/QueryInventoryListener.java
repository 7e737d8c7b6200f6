/*
 * Inventory query listener that decides how to buy the receipt SKU. An existing purchase is
 * reported to the user and sent straight to server checking; otherwise the billing purchase flow
 * is launched with a PurchaseFinishedListener.
 */
package com.bridefen.android.screen.phone.home;

import android.widget.Toast;

import com.bridefen.android.billing.IabResult;
import com.bridefen.android.billing.Inventory;
import com.bridefen.android.billing.PurchaseResult;
import com.bridefen.android.billing.QueryInventoryFinishedListener;
import com.bridefen.android.models.Account;
import com.bridefen.android.screen.phone.resources.R;

class QueryInventoryListener
implements QueryInventoryFinishedListener {

    final OrderActivity orderActivity;

    QueryInventoryListener(OrderActivity orderactivity) {
        orderActivity = orderactivity;
    }

    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        PurchaseResult purchase = inventory.getPurchase(orderActivity.receipt);
        // A non-null purchase means the SKU is already owned, so no new payment is made.
        if (purchase != null) {
            Toast.makeText(orderActivity, R.string.buy_already,
                    Toast.LENGTH_SHORT).show();
            OrderPurchaseTask info = new OrderPurchaseTask(orderActivity, purchase);
            Account aaccount[] = new Account[0];
            info.execute(aaccount);
        } else {
            // 10001 is the request code of this purchase flow.
            orderActivity.iabHelper.launchPurchaseFlow(orderActivity,
                    orderActivity.receipt, 10001,
                    new PurchaseFinishedListener(orderActivity), null);
        }
    }
}
