/*
 * Holds a list row's author, title and status text views for reuse.
 */
package com.bridefen.android.screen.phone.home;

import android.widget.TextView;

class HomeViewHolder {

    public TextView authorView;
    public TextView titleView;
    public TextView statusView;
}
