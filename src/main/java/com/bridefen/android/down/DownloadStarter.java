/*
 * Starts the download of one book key from a book screen. It refuses books already on the shelf or
 * when too many downloads are counted, queues free keys straight to DownloadService, and sends
 * priced keys through CheckOrderTask. The tasks and listeners in this package call back into its
 * package-private members: item, context, progressDialog and payType are read or set by
 * CheckOrderTask and PayStatusTask, and openOrderPage, openOrderPageWithType and addDownloadTask
 * are the outcomes they choose. When an order type must be picked, a dialog offers "iab" and
 * "ali", and each listener re-runs CheckOrderTask with that type.
 */
package com.bridefen.android.down;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.crypto.CipherUtils;
import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.android.screen.phone.home.OrderActivity;
import com.bridefen.android.screen.phone.resources.R;

public class DownloadStarter {
    
    BookKey item;
    
    Context context;
    /**
     * Shared with CheckOrderTask and PayStatusTask, which show it before their network call and
     * dismiss it afterwards.
     */
    ProgressDialog progressDialog;    
    String payType;
    private Book content;
    
    public DownloadStarter (Context context, Book content, BookKey item) {
        this.content = content;
        this.item = item;
        this.context = context;
    }
    
    public void startDownload() {
        if(isInShelf(item.getId())){
            Toast.makeText(context, R.string.down_inshelf, 0).show();
        }else{
            DownloadManager dm = DownloadManager.getInstance(context);
            int countDownload = dm.countDownloaded();
            // With 5 tasks at priority 0, 3 or 4 the count exceeds 4 and only the toast appears;
            // with 4 or fewer the download proceeds.
            if(countDownload > 4){
                Toast.makeText(context, R.string.down_info_max_download, 0).show();
            }else{
              // A price of exactly 0 skips the order check and queues the download with a null
              // key, which addDownloadTask turns into "".
              if (item.getPrice().floatValue() == 0) {
                  this.addDownloadTask(item, null);
              } else {
                  new CheckOrderTask(this, item).execute();
              }  
            }
        }
    }
    
    void openOrderPage(OrderList order) {
        // With isTwAlipay set, the user first picks a type; the chosen listener re-runs
        // CheckOrderTask with "iab" or "ali", and a 402 then arrives at openOrderPageWithType.
        if (AppConfig.isTwAlipay) {
            showSelectOrderDialog();
        } else {
            Intent i = new Intent(context, OrderActivity.class);
            i.putExtra("order_list", order);
            i.putExtra("content_id", this.content.getId());
            i.putExtra("content", this.content);
            context.startActivity(i);
        }
    }
    
    void openOrderPageWithType(OrderList orderList, String type) {
        // Only the "ali" type needs a signed-in user with a non-empty session key. Without one,
        // the user is sent to settings, but only when the context is a HomeActivity; any other
        // context gets no feedback.
        if ((MyApplication.currentUser == null || TextUtils.isEmpty(MyApplication.currentUser.getSessionKey()))
                 && type.equals("ali")) {
            if (context instanceof HomeActivity) {
                Toast.makeText(context, R.string.buy_nologin, Toast.LENGTH_SHORT).show();
                ((HomeActivity) context).openSetting(); 
            }
        } else {
            Intent i = new Intent(context, OrderActivity.class);
            i.putExtra("order_list", orderList);
            i.putExtra("content_id", this.content.getId());
            i.putExtra("content", this.content);
            i.putExtra("type", type);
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
        
        IabClickListener ic = new IabClickListener(this, dialog);
        iab.setOnClickListener(ic);
        
        AliClickListener ac = new AliClickListener(this, dialog);
        ali.setOnClickListener(ac);
    }
    
    void addDownloadTask(BookKey bk, String key) {
        Toast.makeText(context, context.getString(R.string.down_into_downlist), 0).show();
        try {
            // Only a non-blank key is decrypted, using the current user's id, so
            // MyApplication.currentUser must be set in that case; null, "" and "  " all become "".
            if (key != null && !"".equals(key) && key.trim() != null && !"".equals(key.trim())) {
                key = CipherUtils.decrypt(key, MyApplication.currentUser.getUserId());                    
            } else {
                key = "";
            }         
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadTask task = new DownloadTask();
        task.setTaskId(bk.getId());
        // The total size is narrowed to int, and the downloaded size starts at 0.
        task.setTotalSize(bk.getTotalSize().intValue());
        task.setName(bk.getName());
        task.setUrl(bk.getUrl());
        task.setDownloadedSize(0);
        task.setErrorCode(this.content.getId());
        task.setContent(this.content);
        
        // DownloadService receives the id, the "start" action, the task, the type value 17 and the
        // key.
        Intent i = new Intent(context, DownloadService.class);
        i.putExtra("id", bk.getId());
        i.putExtra("action", "start");
        i.putExtra("task", task);
        i.putExtra("type", 17);
        i.putExtra("key", key);
        context.startService(i);
    }
    
    private boolean isInShelf (int id){
        BookDatabase db = new BookDatabase(context);
        // Any shelf status other than 0 counts as already on the shelf. A new BookDatabase is
        // opened on each call.
        return db.getShelfItem(id + "").getStatus() != 0;
    }
}
