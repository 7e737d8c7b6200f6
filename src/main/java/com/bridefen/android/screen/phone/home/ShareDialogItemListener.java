/*
 * Grid item listener that maps the tapped position to its share type code in AppConfig.shareList
 * and asks the dialog to share with it. ShareIconClickListener follows the same path from the
 * icon.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;
import android.widget.AdapterView;

import com.bridefen.android.screen.phone.AppConfig;

class ShareDialogItemListener implements android.widget.AdapterView.OnItemClickListener {

    ShareDialogItemListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int location, long id) {
        dialog.share(((Integer)AppConfig.shareList.get(location)).intValue());
    }

    final ShareDialog dialog;
}
