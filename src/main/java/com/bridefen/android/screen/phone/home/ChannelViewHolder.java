/*
 * Caches the three views of a channel row so ChannelAdapter can restyle a recycled row without
 * searching it again.
 */
package com.bridefen.android.screen.phone.home;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelViewHolder {
	TextView title;
	ImageView cover;
	ImageView badge;
}
