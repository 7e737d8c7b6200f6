/*
 * Item listener for the order list that stores the tapped OrderItem on the activity and starts
 * payment by its pay type string. iab queries inventory asynchronously through the activity's
 * iabHelper, vcpay runs a PayTask, cup runs a UnionPayTask, and ali starts a PayOrder. Any other
 * pay type stores the order but starts nothing.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;
import android.widget.AdapterView;

import com.bridefen.android.cup.UnionPayInstaller;
import com.bridefen.android.models.OrderItem;
import com.bridefen.android.pay.PayOrder;
import com.bridefen.android.screen.phone.MyApplication;

class OrderItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final OrderActivity activity;

    OrderItemClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {
        (activity).order = (OrderItem)(activity).orderList.get(arg2);
        // getPayType must not return null, since equals is called on its result.
        if((activity).order.getPayType().equals("iab"))
        {
            (activity).receipt = (activity).order.getProductId();
            (activity).iabHelper.queryInventoryAsync(true, new QueryInventoryListener(activity));
        }
        else
            if((activity).order.getPayType().equals("vcpay"))
                (new PayTask((activity))).execute(new OrderItem[] {
                    (activity).order
                });
            else
                if((activity).order.getPayType().equals("cup"))
                {
                    // When this check returns false, no payment task starts from this click.
                    if((new UnionPayInstaller((activity))).ensurePluginInstalled())
                        (new UnionPayTask((activity))).execute(new OrderItem[] {
                            (activity).order
                        });
                } else
                    if((activity).order.getPayType().equals("ali"))
                    {
                        String price = "" + (activity).order.getPrice();
                        String subject = (activity).order.getSubject();
                        String body = (activity).order.getBody();
                        String payType = "ali";
                        PayOrder order = new PayOrder((activity), (activity).contentItem, (activity).content, (activity).subscriptionType, (activity).channelCold);
                        // MyApplication.currentUser must be set, since it is dereferenced here.
                        // The activity's content item, content, subscription type and channelCold
                        // go into the PayOrder; the user id, product id, subject and price go to
                        // startPay.
                        order.startPay(MyApplication.currentUser.getUserId(), (activity).order.getProductId(), subject, (activity).order.getPrice(), payType);
                    }
    }
}
