package com.bridefen.android.reader.layout;

import android.content.Context;

import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * An ad group that floats above the page: a banner kept on top of the page's elements, whose
 * slides a tap always moves through.
 */
public class FloatAdItem extends BannerAdItem {

	public FloatAdItem(PageAdInfo info) {
		super(info);
		setEnabled(true);
	}

	@Override
	public boolean addHotArea(Context context, AbsoluteLayout view, PageMetrics pageInfo, ChannelFilter cf) {
		boolean added = super.addHotArea(context, view, pageInfo, cf);
		if (added) {
			image.bringToFront();
		}
		return added;
	}
}
