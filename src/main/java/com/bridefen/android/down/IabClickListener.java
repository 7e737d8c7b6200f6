/*
 * Handles the "iab" choice in DownloadStarter's order-type dialog by closing the dialog and
 * re-running CheckOrderTask with "iab"; unlike the "ali" path, it leaves appName unchanged.
 */
package com.bridefen.android.down;

import android.app.Dialog;
import android.view.View;

class IabClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final DownloadStarter outer;

    IabClickListener(DownloadStarter downloadStarter, Dialog d) {
        outer = downloadStarter;
        dialog = d;
    }
    
    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        
        CheckOrderTask order = new CheckOrderTask(outer, outer.item, "iab");
        order.execute();
    }
}
