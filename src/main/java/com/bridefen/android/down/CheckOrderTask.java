/*
 * Fetches the order for a book key in the background and then, on the UI thread, adds the
 * download, opens the order page, or shows an error toast. doInBackground folds the fetched order
 * and every caught exception into one integer status, and onPostExecute switches on that status.
 * The progress dialog lives on the shared DownloadStarter, so onPreExecute and onPostExecute see
 * the same one. DownloadStarter starts the task without an extraType for priced books, and the
 * "iab" and "ali" listeners start it again with their type after the user picks one.
 */
package com.bridefen.android.down;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.resources.R;

class CheckOrderTask extends AsyncTask<Void, Void, Integer> {
        
        OrderList order;
        BookKey item;
        String payType;
        String extraType;
        final DownloadStarter outer;

        /**
         * Used by DownloadStarter.startDownload; extraType stays null, so a 402 result goes
         * through openOrderPage.
         */
        public CheckOrderTask(DownloadStarter outer, BookKey bk) {
            super();
            this.outer = outer;
            item = bk;
        }
        
        /**
         * Used by IabClickListener and AliClickListener; the non-null extraType routes a 402
         * result to openOrderPageWithType.
         */
        public CheckOrderTask(DownloadStarter outer, BookKey bk, String extraType) {
            super();
            this.outer = outer;
            item = bk;
            this.extraType = extraType;
        }

        // 可以使用进度对话框等
        @Override
        protected void onPreExecute() {
            outer.progressDialog = ProgressDialog.show(outer.context, null, outer.context.getString(R.string.down_send_server), true, true);
            // show() creates the dialog as cancelable, so both flags are turned off afterwards;
            // the user cannot dismiss it, and only onPostExecute closes it.
            outer.progressDialog.setCanceledOnTouchOutside(false);
            outer.progressDialog.setCancelable(false);
        }
        
        // do your time-consuming work here
        @SuppressWarnings("unchecked")
        @Override
        protected Integer doInBackground(Void... paras) {
            ApiClient api = ApiClient.getInstance(outer.context);
            Integer status = 200;
            try {
                // A null order gives -1, an order whose limit is reached gives 402, and any other
                // order gives 200.
                order = api.fetchOrder(outer.context, item.getId());
                if (order == null) {
                    status = -1;
                } else if (order.isLimitReached()) {
                    status = 402;
                } else {
                    status = 200;
                }
            }
            catch (NetworkException e) {
                // Only the exact message "No Signal" (in any case) gives 2; every other network
                // error gives -1, which onPostExecute shows with a "code:-1;" prefix.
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
                // The server's code passes straight through; for example 419 gets its own toast,
                // while an unlisted code such as 500 reaches the default "error-code：500" toast.
                status = e.getCode();
            }
            
            return status;
        }

        
        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Integer status) {
            // Runs for every status, so the "cn" that AliClickListener sets is always replaced by
            // AppConfig.lang once the check ends.
            com.bridefen.android.AppConfig.appName = AppConfig.lang;
            if (outer.progressDialog != null && outer.progressDialog.isShowing()) {
                outer.progressDialog.dismiss();
            }      
            
            switch (status) {
                case -1:
                    Toast.makeText(outer.context, "code:-1;" + outer.context.getString(R.string.network_not_available), 0).show();
                    break;
                case 200:
                    // payType becomes the key for addDownloadTask; a null or blank value sends an
                    // empty key to DownloadService.
                    outer.addDownloadTask(item, payType);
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
