/*
 * Holds a share row's title and icon views so getView can rebind them without looking them up
 * again.
 */
package com.bridefen.android.screen.phone.home;

import android.widget.ImageView;
import android.widget.TextView;

class ShareViewHolder {

    public TextView title;
    public ImageView icon;

    ShareViewHolder() {
    	super();
    }
}
