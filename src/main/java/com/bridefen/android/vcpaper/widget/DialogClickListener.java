/*
 * Opens a new cache dialog, styled with the cache dialog style, on the menu holder's context for
 * every click.
 */
package com.bridefen.android.vcpaper.widget;

import android.view.View;

import com.bridefen.android.pad.test.Styles;
import com.bridefen.android.reader.dialog.CacheDialog;

class DialogClickListener implements View.OnClickListener {
    final MenuHolder holder;

    DialogClickListener(MenuHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CacheDialog dialog = new CacheDialog(holder.context, Styles.cache_dialog);
        dialog.show();
    }
}
