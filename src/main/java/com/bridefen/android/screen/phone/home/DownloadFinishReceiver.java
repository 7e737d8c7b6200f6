/*
 * Broadcast receiver that closes the order screen when a related outcome arrives: a pwd_id
 * matching the first book key of the shown content, which also shows the broadcast's message, or a
 * pay state of 1.
 */
package com.bridefen.android.screen.phone.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bridefen.android.models.BookKey;

class DownloadFinishReceiver extends BroadcastReceiver {

    final OrderActivity orderActivity;

    DownloadFinishReceiver(OrderActivity activity) {
        orderActivity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        int pwdId = intent.getIntExtra("pwd_id", -1);
        // get(0) assumes the content has at least one book key.
        if (orderActivity.content != null
                && pwdId == ((BookKey) orderActivity.content.getBookKeys().get(0))
                        .getId()) {
            Toast.makeText(orderActivity, intent.getStringExtra("pwd_message"),
                    0).show();
            orderActivity.finish();
        } else if (intent.getIntExtra("broadcast_pay_state", -1) == 1) {

            orderActivity.finish();
        }
    }
}
