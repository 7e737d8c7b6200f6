/*
 * Handles the "iab" choice in OnlineDownloader's order-type dialog by closing the dialog and
 * re-running OnlineOrderTask with "iab" and the downloader's channel; appName is left unchanged.
 */
package com.bridefen.android.down;

import android.app.Dialog;
import android.view.View;

class IabOnlineListener implements View.OnClickListener {

    private final Dialog dialog;
    private final OnlineDownloader outer;

    IabOnlineListener(OnlineDownloader onlineDownloader, Dialog d) {
        outer = onlineDownloader;
        dialog = d;
    }
    
    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        
        OnlineOrderTask order = new OnlineOrderTask(outer, outer.item, "iab", outer.channel);
        order.execute();
    }
}
