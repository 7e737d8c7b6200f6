/*
 * Background task that pays for an order with virtual currency, showing a cancellable progress
 * dialog while the server request runs. The request targets the shown content unless a non-content
 * subscription type is set, in which case it targets the channel. The server status or any
 * exception is mapped to a small integer code, which the UI-thread step turns into a purchase, a
 * cancel broadcast with a toast, or an error toast.
 */
package com.bridefen.android.screen.phone.home;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bridefen.android.network.ApiClient;
import com.bridefen.android.down.SubscriptionType;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.OrderItem;
import com.bridefen.android.models.VcPayStatus;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;

class PayTask extends AsyncTask {

    final OrderActivity orderActivity;

    String payMethod;
    private ProgressDialog progressDialog;

    PayTask(OrderActivity activity) {
        orderActivity = activity;
    }

    /**
     * Cancelling the dialog by back key or by a touch outside cancels this task, so onPostExecute
     * does not run for it.
     */
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(orderActivity);
        progressDialog.setOnCancelListener(new PayCancelListener(this));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
    }

    protected Integer pay(OrderItem... paramVarArgs) {

        ApiClient client = ApiClient.getInstance(orderActivity);

        OrderItem order = paramVarArgs[0];
        // -1 is returned when the order is null, when the status matches none of the three known
        // values, or when a network error has a message other than No Signal.
        Integer result = Integer.valueOf(-1);
        if (order == null)
            return result;
        VcPayStatus vcpay = null;
        try {
            // A null subscription type is treated as content.
            if (orderActivity.subscriptionType == null
                    || orderActivity.subscriptionType
                            .equals(SubscriptionType.CONTENT))
                vcpay = client.vcPayContent(
                        Integer.parseInt(MyApplication.currentUser.getUserId()),
                        orderActivity.contentItem.getId(), order.getPayType(), order
                                .getPrice().floatValue());
            else
                vcpay = client.vcPayChannel(
                        Integer.parseInt(MyApplication.currentUser.getUserId()),
                        orderActivity.channelCold, order.getPayType(), "vcpay",
                        order.getPrice().floatValue());
            // Status text is compared without regard to case: Success gives 1, Failure gives 2,
            // NotEnough gives 3.
            if (vcpay.getStatus().equalsIgnoreCase("Success"))
                return Integer.valueOf(1);
            if (vcpay.getStatus().equalsIgnoreCase("Failure"))
                return Integer.valueOf(2);
            if (vcpay.getStatus().equalsIgnoreCase("NotEnough"))
                return Integer.valueOf(3);
        } catch (NumberFormatException en) {
            // Code 4 covers a user id that is not a number.
            return Integer.valueOf(4);
        } catch (NetworkException en1) {

            if ("No Signal".equalsIgnoreCase(en1.getMessage()))
                return Integer.valueOf(5);
        } catch (ConnectionException en2) {

            return Integer.valueOf(6);
        } catch (ApiException e) {
            // API errors pass their own code through; a code from 1 to 6 takes that code's branch
            // in showPayResult, so for example 3 shows the money error.
            return Integer.valueOf(e.getCode());
        }
        return result;
    }

    protected void showPayResult(Integer paramInteger) {

        // Dismissing first keeps the dialog from staying up over the result.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        switch (paramInteger) {
            case 1:
                orderActivity.handleBuy();
                return;

            // Failure and not-enough-money results both broadcast a cancel for the content, when
            // one is set, before telling the user.
            case 2:
                if (orderActivity.contentItem != null)
                    orderActivity.sendCancelBroadcast(orderActivity.contentItem
                            .getId());
                Toast.makeText(orderActivity,
                        orderActivity.getString(R.string.payment_error),
                        Toast.LENGTH_SHORT).show();
                return;

            case 3:
                if (orderActivity.contentItem != null)
                    orderActivity.sendCancelBroadcast(orderActivity.contentItem
                            .getId());
                Toast.makeText(orderActivity,
                        orderActivity.getString(R.string.money_error),
                        Toast.LENGTH_SHORT).show();
                return;

            case 4:
                Toast.makeText(orderActivity, "error:NumberFormatException",
                        Toast.LENGTH_SHORT).show();
                return;

            case 5:
                Toast.makeText(
                        orderActivity,
                        orderActivity
                                .getString(R.string.network_not_available),
                        Toast.LENGTH_SHORT).show();
                return;

            case 6:
                Toast.makeText(orderActivity,
                        orderActivity.getString(R.string.parse_error),
                        Toast.LENGTH_SHORT).show();
                return;

            // -1 prefixes the no-network text with the code.
            case -1:
                Toast.makeText(
                        orderActivity,
                        (new StringBuilder("code:-1;"))
                                .append(orderActivity
                                        .getString(R.string.network_not_available))
                                .toString(), Toast.LENGTH_SHORT).show();
                break;

            // Any other code, such as a passed-through API error code, is shown as a number.
            default:
                Toast.makeText(orderActivity, (new StringBuilder("error-code："))
                        .append(paramInteger).toString(),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected Object doInBackground(Object lists[]) {
        return pay((OrderItem[]) lists);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showPayResult((Integer) obj);
    }
}
