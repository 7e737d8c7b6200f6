/*
 * Fetches the order for an OnlineDownloader's book or channel in the background. On the UI thread
 * it then starts the online content download, builds a PurchaseInfoDialog for a channel order,
 * opens an order page, or shows an error toast. It follows CheckOrderTask's status scheme:
 * doInBackground folds the order and any exception into one integer, and onPostExecute switches on
 * it. Unlike CheckOrderTask, it keeps its progress dialog in its own field, and the id it orders
 * comes from item or channel depending on the downloader's subscriptionType.
 */
package com.bridefen.android.down;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.resources.R;

class OnlineOrderTask extends AsyncTask<Void, Void, Integer> {
            
        BookKey item;
        String payType;
        String extraType;
        ProgressDialog progressDialog;
        OrderList order;
        Channel channel;
        final OnlineDownloader outer;

        /**
         * Used by OnlineDownloader.startDownload; extraType stays null, so a 402 result goes
         * through openOrderPage.
         */
        public OnlineOrderTask(OnlineDownloader outer, BookKey bk, Channel channel) {
            super();
            this.outer = outer;
            this.item = bk;
            this.channel = channel;
        }
        
        /**
         * Used by the "iab" and "ali" listeners; a 402 result then goes through
         * openOrderPageWithType with that type.
         */
        public OnlineOrderTask(OnlineDownloader outer, BookKey bk, String extraType, Channel channel) {
            super();
            this.outer = outer;
            this.item = bk;
            this.channel = channel;
            this.extraType = extraType;
        }

        // 可以使用进度对话框等
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(outer.context, null, outer.context.getString(R.string.down_send_server), true, true);
            // Both cancel flags are turned off after show(), so only onPostExecute can close the
            // dialog.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        
        // do your time-consuming work here
        @SuppressWarnings("unchecked")
        @Override
        protected Integer doInBackground(Void... paras) {
            ApiClient api = ApiClient.getInstance(outer.context);
            Integer status = 200;
            try {
            // CONTENT orders by the key id and CHANNEL by the channel id; the other field may be
            // null (a channel downloader has no item), so only the matching one is read.
            if (outer.subscriptionType.equals(SubscriptionType.CONTENT)) {
                order = api.fetchOrder(outer.context, item.getId());
            } else {
                order = api.fetchOrder(outer.context, channel.getId());
            }
                
                // A null order gives -1, an order whose limit is reached gives 402, and any other
                // order gives 200.
                if (order == null) {
                    status = -1;
                } else if (order.isLimitReached()) {
                    status = 402;
                } else {
                    status = 200;
                }
            }
            catch (NetworkException e) {
                // Only "No Signal" (in any case) gives 2; other network errors give -1, shown with
                // a "code:-1;" prefix.
                if ("No Signal".equalsIgnoreCase(e.getMessage())) {
                    status = 2;
                } else {
                    status = -1;
                }
            }
            catch (ConnectionException e) {
                status = 3;
            }
            catch (ApiException e) {
                // The server's code passes through; 419 has its own toast, and any other unlisted
                // code reaches the default toast.
                status = e.getCode();
            }
            
            return status;
        }

        
        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Integer status) {
            // Runs for every status, replacing the "cn" that AliOnlineListener sets with
            // AppConfig.lang.
            com.bridefen.android.AppConfig.appName = AppConfig.lang;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }      
            
            switch (status) {
                case -1:
                    Toast.makeText(outer.context, "code:-1;" + outer.context.getString(R.string.network_not_available), 0).show();
                    break;
                case 200:
                    // For CONTENT, OnlineDownloadTask runs on the downloader's book and context
                    // with an empty argument array.
                    if (outer.subscriptionType.equals(SubscriptionType.CONTENT)) {
                     // download file
                        OnlineDownloadTask dt = new OnlineDownloadTask(outer.content, outer.context);
                        dt.execute(new String[0]);
                     } else {
                         // For CHANNEL, a PurchaseInfoDialog is built with the selection-dialog
                         // style and given the fetched order.
                         PurchaseInfoDialog connection = new PurchaseInfoDialog(outer.context, R.style.dialog_select_style);
                         connection.setOrder(order);
                     }
                    
                    break;
                case 402:
                    if (extraType != null) {
                        outer.openOrderPageWithType(order, extraType);
                    } else {
                        outer.openOrderPage(order);
                    }
                    
                    break;
                case 2:
                    Toast.makeText(outer.context, outer.context.getString(R.string.network_not_available), 0).show();
                    break;
                case 3:
                    Toast.makeText(outer.context, outer.context.getString(R.string.parse_error), 0).show();
                    break;
                case 419:
                    Toast.makeText(outer.context,
                            outer.context.getString(R.string.net_info_max_download_419),
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(outer.context, "error-code：" + status, 0).show();
                    break;
            }
        }
    }
