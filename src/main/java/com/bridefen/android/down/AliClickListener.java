/*
 * Handles the "ali" choice in DownloadStarter's order-type dialog: it closes the dialog, sets the
 * global appName to "cn", and re-runs the order check through CheckOrderTask with extraType "ali".
 */
package com.bridefen.android.down;

import android.app.Dialog;
import android.view.View;

import com.bridefen.android.AppConfig;

class AliClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final DownloadStarter outer;

    AliClickListener(DownloadStarter downloadStarter, Dialog d) {
        outer = downloadStarter;
        dialog = d;
    }
    
    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        
        // This value holds only until CheckOrderTask.onPostExecute resets appName to the phone
        // AppConfig.lang.
        AppConfig.appName = "cn";
        CheckOrderTask order = new CheckOrderTask(outer, outer.item, "ali");
        order.execute();
    }
}
