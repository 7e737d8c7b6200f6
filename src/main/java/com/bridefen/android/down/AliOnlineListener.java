/*
 * Handles the "ali" choice in OnlineDownloader's order-type dialog: it closes the dialog, sets the
 * global appName to "cn", and re-runs OnlineOrderTask with extraType "ali" and the downloader's
 * channel.
 */
package com.bridefen.android.down;

import android.app.Dialog;
import android.view.View;

import com.bridefen.android.AppConfig;

class AliOnlineListener implements View.OnClickListener {

    private final Dialog dialog;
    private final OnlineDownloader outer;

    AliOnlineListener(OnlineDownloader onlineDownloader, Dialog d) {
        outer = onlineDownloader;
        dialog = d;
    }
    
    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        
        // This value holds only until OnlineOrderTask.onPostExecute resets appName to the phone
        // AppConfig.lang.
        AppConfig.appName = "cn";
        OnlineOrderTask order = new OnlineOrderTask(outer, outer.item, "ali", outer.channel);
        order.execute();
    }
}
