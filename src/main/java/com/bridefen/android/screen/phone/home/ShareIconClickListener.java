/*
 * Click listener for a share row's icon. It keeps the position the row was bound with and, on
 * click, shares with the code at that index in AppConfig.shareList.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

import com.bridefen.android.screen.phone.AppConfig;

class ShareIconClickListener implements android.view.View.OnClickListener {

    ShareIconClickListener(ShareDialogAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.share(((Integer)AppConfig.shareList.get(position)).intValue());
    }

    final ShareDialogAdapter adapter;
    private final int position;
}
