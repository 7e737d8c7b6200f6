/*
 * Verifies a payment with the server for DownloadStarter's current item and, on success, queues
 * the download through addDownloadTask. doInBackground turns a missing session, the server's
 * status text and each exception type into one integer, which onPostExecute maps to a toast. The
 * codes differ from CheckOrderTask's: 1 is success, and -2, -1 and 2 to 6 are failures. Every
 * status other than 1 also broadcasts the "down_finish" action with the item id as "cancel_id".
 */
package com.bridefen.android.down;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.VcPayStatus;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;

class PayStatusTask extends AsyncTask<Void, Void, Integer> {

    final DownloadStarter outer;
    String payType;

    PayStatusTask(DownloadStarter downloadStarter) {
        outer = downloadStarter;
    }

    @Override
    protected void onPreExecute() {
        // Uses the progress dialog shared on DownloadStarter; unlike the order tasks, it leaves
        // the dialog cancelable.
        outer.progressDialog = ProgressDialog.show(outer.context, null, outer.context.getString(R.string.down_connection_server), true,
                true);
    }

    // do your time-consuming work here
    @SuppressWarnings("unchecked")
    @Override
    protected Integer doInBackground(Void... paras) {
        ApiClient api = ApiClient.getInstance(outer.context);
        VcPayStatus order = null;
        Integer status = -1;
        // Needs a signed-in user with a non-empty session key; otherwise the status is -2 and no
        // request is made.
        if (MyApplication.currentUser != null
                && MyApplication.currentUser.getSessionKey() != null
                && !MyApplication.currentUser.getSessionKey().equals("")) {
            try {
                // The user id is parsed from a string, so a non-numeric id ends in status 4; the
                // price is sent as a float together with DownloadStarter's payType.
                order = api.verifyPay(Integer.parseInt(MyApplication.currentUser
                        .getUserId()), outer.item.getId(), outer.payType, outer.item.getPrice()
                        .floatValue());
                // The status text is compared ignoring case; any text other than the three listed
                // leaves status at -1, which shows the network toast.
                if (order.getStatus().equalsIgnoreCase("Success")) {
                    status = 1;
                } else if (order.getStatus().equalsIgnoreCase("Failure")) {
                    status = 2;
                } else if (order.getStatus().equalsIgnoreCase("NotEnough")) {
                    status = 3;
                }
            } catch (NumberFormatException e) {
                status = 4;
            } catch (NetworkException e) {
                // Only "No Signal" (in any case) gives 5; other network errors give -1.
                if ("No Signal".equalsIgnoreCase(e.getMessage())) {
                    status = 5;
                } else {
                    status = -1;
                }
            } catch (ConnectionException e) {
                status = 6;
            } catch (ApiException e) {
                // The server's code passes through and matches a case only if it happens to equal
                // one of the listed values; otherwise it reaches the default toast.
                status = e.getCode();
            }
        } else {
            status = -2;
        }
        return status;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(Integer status) {
        if (outer.progressDialog != null && outer.progressDialog.isShowing()) {
            outer.progressDialog.dismiss();
        }

        switch (status) {
            case -2:
                Toast.makeText(outer.context, outer.context.getString(R.string.buy_nologin), 0).show();
                break;
            case -1:
                Toast.makeText(outer.context, "code:-1;" + outer.context.getString(R.string.network_not_available), 0).show();
                break;
            case 1:

                // This task's own payType field is passed as the key; a null or blank value sends
                // an empty key.
                outer.addDownloadTask(outer.item, payType);
                break;
            case 2:
                Toast.makeText(outer.context, outer.context.getString(R.string.payment_error), 0).show();
                break;
            case 3:
                Toast.makeText(outer.context, outer.context.getString(R.string.money_error), 0).show();
                break;
            case 4:
                Toast.makeText(outer.context, "error:NumberFormatException", 0).show();
                break;
            case 5:
                Toast.makeText(outer.context, outer.context.getString(R.string.network_not_available), 0).show();
                break;
            case 6:
                Toast.makeText(outer.context, outer.context.getString(R.string.parse_error), 0).show();
                break;
            default:
                Toast.makeText(outer.context, "error-code：" + status, 0).show();
                break;
        }

        // Every failure, including -2 for a missing session, sends the broadcast.
        if (status != 1) {
            Intent cancel = new Intent("down_finish");
            cancel.putExtra("cancel_id", outer.item.getId());
            outer.context.sendBroadcast(cancel);
        }
    }
}
