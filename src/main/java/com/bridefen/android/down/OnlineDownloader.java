/*
 * Places online orders for either one book (CONTENT) or a whole channel (CHANNEL) and opens
 * OrderActivity when an order must be made. The constructor fixes subscriptionType: the Book
 * constructor takes the book's first key as item, and the Channel constructor leaves item and
 * content null. startDownload hands item and channel to OnlineOrderTask, which reads the one that
 * matches subscriptionType and calls back openOrderPage or openOrderPageWithType on a 402 result.
 * The "iab" and "ali" listeners read item and channel from here when re-running the task.
 */
package com.bridefen.android.down;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.android.screen.phone.home.OrderActivity;
import com.bridefen.android.screen.phone.resources.R;

public class OnlineDownloader {
    
    SubscriptionType subscriptionType;
    BookKey item;
    
    Book content;
    
    Context context;
    
    Channel channel;
    
    /**
     * Leaves context, item, content and channel null; startDownload and both order pages read
     * context, so it must be set before they are used.
     */
    public OnlineDownloader() {
        this.subscriptionType = SubscriptionType.CONTENT;
    }
    
    public OnlineDownloader(Context context, Channel channel) {
        super();
        this.context = context;
        this.channel = channel;
        this.subscriptionType = SubscriptionType.CHANNEL;
    }

    public OnlineDownloader (Context context, Book content) {
        this.context = context;
        this.content = content;
        // Only the book's first key is ordered and downloaded.
        this.item = (BookKey) content.getKeys().get(0);
        this.subscriptionType = SubscriptionType.CONTENT;
    }
    
    public void startDownload() {
        new OnlineOrderTask(this, this.item, this.channel).execute();
    }
    
    final void openOrderPage(OrderList order) {
        // The type-selection dialog appears only for CONTENT; channel orders always go straight to
        // OrderActivity.
        if (AppConfig.isTwAlipay && this.subscriptionType.equals(SubscriptionType.CONTENT)) {
            showSelectOrderDialog();
        } else {
            Intent i = new Intent(context, OrderActivity.class);
            i.putExtra("subscription_type", this.subscriptionType);
            i.putExtra("order_list", order);
            i.putExtra("reader_type", "online");
            // CONTENT passes the Book itself, while CHANNEL passes only the channel id under
            // "channel_cold".
            if (this.subscriptionType.equals(SubscriptionType.CONTENT)) {
                i.putExtra("content", this.content);
            } else {
                i.putExtra("channel_cold", channel.getId());
            }
            context.startActivity(i);
        }
    }
    
    final void openOrderPageWithType(OrderList orderList, String type) {
        // Only the "ali" type needs a signed-in user with a session key. Without one, the user is
        // sent to settings, but only when the context is a HomeActivity; any other context gets no
        // feedback.
        if ((MyApplication.currentUser == null || TextUtils.isEmpty(MyApplication.currentUser.getSessionKey()))
                 && type.equals("ali")) {
            if (context instanceof HomeActivity) {
                Toast.makeText(context, R.string.buy_nologin, Toast.LENGTH_SHORT).show();
                ((HomeActivity) context).openSetting(); 
            }
        } else {
            Intent i = new Intent(context, OrderActivity.class);
            i.putExtra("subscription_type", this.subscriptionType);
            i.putExtra("order_list", orderList);
            i.putExtra("type", type);
            i.putExtra("reader_type", "online");
            if (this.subscriptionType.equals(SubscriptionType.CONTENT)) {
                i.putExtra("content", this.content);
            } else {
                i.putExtra("channel_cold", channel.getId());
            }
            context.startActivity(i);
        }
    }
    
    private void showSelectOrderDialog() {
        android.view.LayoutInflater flater = LayoutInflater.from(context);
        View dialogView = flater.inflate(R.layout.dialog_select_order, null);
        Dialog dialog = new Dialog(context, R.style.dialog_select_style);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);        
        dialog.show();
        
        View iab = dialogView.findViewById(R.id.select_order_iab);
        View ali = dialogView.findViewById(R.id.select_order_ali);
        
        IabOnlineListener ic = new IabOnlineListener(this, dialog);
        iab.setOnClickListener(ic);
        
        AliOnlineListener ac = new AliOnlineListener(this, dialog);
        ali.setOnClickListener(ac);
    }
}
