/*
 * Background task that requests a UnionPay order from the server and, on success, opens the
 * UnionPay payment activity with the returned pay data. The request is for a channel when a
 * non-content subscription type is set and for the shown content otherwise. Results are coded as 0
 * for success, 5 for no signal, -1 for other network errors, 6 for connection errors, or the API
 * error code, and the UI-thread step maps each to a toast or to the launch.
 */
package com.bridefen.android.screen.phone.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.bridefen.android.network.ApiClient;
import com.bridefen.android.down.SubscriptionType;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.OrderItem;
import com.bridefen.android.models.UnionPayOrder;
import com.bridefen.android.models.UnionPayResult;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;

class UnionPayTask extends
AsyncTask {

    final OrderActivity orderActivity;

    UnionPayResult payResult;
    UnionPayOrder payOrder;

    UnionPayTask(OrderActivity activity) {
        orderActivity = activity;
    }

    protected void onPreExecute()
    {
    }

    protected Integer requestUnionPayOrder(OrderItem... paramVarArgs)
    {
        ApiClient client = ApiClient.getInstance(orderActivity);

      // Only the first order item passed to execute is used.
      OrderItem order = paramVarArgs[0];
      Integer result;
      try {
          if (orderActivity.subscriptionType != null && !orderActivity.subscriptionType.equals(SubscriptionType.CONTENT))
            payResult = client.unionPayChannel(Integer.parseInt(MyApplication.currentUser.getUserId()), orderActivity.channelCold, order.getPayType(), order.getPrice().floatValue(), "cup");
          else
            payResult = client.unionPayContent(Integer.parseInt(MyApplication.currentUser.getUserId()), orderActivity.contentItem.getId(), order.getPayType(), order.getPrice().floatValue());
          // payResult and payOrder are kept on the task; the launch step reads payResult's pay
          // data.
          payOrder = payResult.getOrder(0);
          result = 0;
      } catch (NetworkException ne) {
          if ("No Signal".equalsIgnoreCase(ne.getMessage()))
              result = 5;
          else
              result = -1;
      } catch (ConnectionException ne) {
          result = 6;
      } catch (ApiException e) {
          // An API error code is passed on unchanged and shown by the default branch unless it
          // equals a listed case.
          result = Integer.valueOf(e.getCode());
      }
      return result;
    }

    protected void launchUnionPay(Integer parmInt)
    {
        // The default case listed first still matches only values that have no case of their own.
        switch (parmInt){
        default:
            Toast.makeText(orderActivity, "error-code："+parmInt, Toast.LENGTH_SHORT).show();
            break;
        case -1:
            Toast.makeText(orderActivity, "code:-1;"+ orderActivity.getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
            break;
        case 5:
            Toast.makeText(orderActivity, orderActivity.getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
            break;
        case 6:
            Toast.makeText(orderActivity, orderActivity.getString(R.string.parse_error), Toast.LENGTH_SHORT).show();
            break;
        case 0:
            // The extras bundle carries the pay data from the server together with fixed settings
            // read by the external UnionPay activity.
            Bundle data = new Bundle();
            data.putBoolean("UseTestMode", true);
            data.putString("SpId", "0001");
            data.putString("SecurityChipType", null);
            data.putString("SysProvide", "00000001");
            data.putString("PayData", payResult.getPayData());

            Intent mIntent = new Intent();
            mIntent.putExtras(data);
            // The target is set by package and class name, so starting it fails if that app is not
            // installed.
            mIntent.setClassName("com.unionpay.uppay", "com.unionpay.uppay.PayActivity");
            orderActivity.startActivity(mIntent);
            break;
        }
    }

    @Override
    protected Object doInBackground(Object[] arrayOfObject) {
        return requestUnionPayOrder((OrderItem[])arrayOfObject);
    }

    @Override
    protected void onPostExecute(Object result) {
        launchUnionPay((Integer)result);
    }
}
