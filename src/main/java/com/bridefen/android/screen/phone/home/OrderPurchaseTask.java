/*
 * Background task that sends a completed in-app purchase receipt to the server for checking, then,
 * on the UI thread, either hands the purchase to the order activity or shows an error toast for
 * the returned status. The server call runs only for channel subscriptions; other subscription
 * types, and any parse, network, connection or API failure, leave the result at -1.
 */
package com.bridefen.android.screen.phone.home;

import android.os.AsyncTask;

import com.bridefen.android.network.ApiClient;
import com.bridefen.android.billing.PurchaseResult;
import com.bridefen.android.down.SubscriptionType;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Account;
import com.bridefen.android.screen.phone.ErrorHandler;
import com.bridefen.android.screen.phone.MyApplication;

class OrderPurchaseTask extends AsyncTask {

    final OrderActivity orderActivity;
    PurchaseResult receipt;

    public OrderPurchaseTask(OrderActivity activity,
            PurchaseResult purchase) {
        orderActivity = activity;
        receipt = purchase;
    }

    protected Integer verifyPurchase(Account... accounts) {
        ApiClient client = ApiClient.getInstance(orderActivity);
        // -1 stays as the result when no request is made or the request throws; caught exceptions
        // are only printed.
        int result = -1;
        try {

            if (orderActivity.subscriptionType.equals(SubscriptionType.CHANNEL)) {
                result = client.verifyChannelPurchase(
                        Integer.parseInt(MyApplication.currentUser.getUserId()),
                        orderActivity.order.getPrice().floatValue(),
                        orderActivity.channelCold, orderActivity.order.getPayType(),
                        orderActivity.order.getProductId(), receipt.getReceiptData());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (ConnectionException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleVerifyResult(Integer status) {
        // Only 200 counts as success; every other value, including -1, goes to the error handler.
        if (status == 200)
            orderActivity.handleOrderSuccess(receipt);
        else
            ErrorHandler.showErrorToast(orderActivity, status);
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return verifyPurchase((Account[]) arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleVerifyResult((Integer) result);
    }
}
