/*
 * Opens the share flow, then closes the drawer and shuts down the panel's executor, so thumbnails
 * built afterwards have their load tasks rejected.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.share.ShareHelper;

class ShareClickListener implements android.view.View.OnClickListener {
    final ControllerPanel panel;
    private final Context context;

    ShareClickListener(ControllerPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    public void onClick(View view) {
        final ShareHelper share = new ShareHelper();
        share.launch(context);
        panel.drawer.close();
        panel.executor.shutdown();
    }
}
