package com.bridefen.android.reader.layout;

import android.content.Context;

import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * An ad group that floats above the page: each slide (AnimatedItemView) shows its own images in its
 * box and, while current or played, its elements. A group of type "select" keeps one slide
 * current, which a tap on another slide changes; otherwise a tap plays or closes a slide.
 */
public class FloatAdItem extends BannerAdItem {
	/**
	 * Starts at 0; only setClickCount changes it here.
	 */
	private int clickCount;

	public FloatAdItem(PageAdInfo info) {
		super(info);
	}

	@Override
	public boolean addHotArea(Context context, AbsoluteLayout view, PageMetrics pageInfo, ChannelFilter cf) {
		// The group has no image of its own, only slides, so image stays null and moveTo never
		// calls show.
		if (!keep(context, view, pageInfo, cf)) {
			return false;
		}
		for (Object slot : info.getSlots()) {
			// Each slide gets this group back, so it can read the select mode and the click count.
			AnimatedItemView slide = new AnimatedItemView((AdSlot) slot, this);
			slide.addHotArea(context, view, pageInfo, cf);
			slides.add(slide);
		}
		return true;
	}

	public boolean isSelectMode() {
		// The constant comes first, so a null type is simply not select.
		return "select".equals(info.getType());
	}

	/** The times a played slide was closed. */
	public int getClickCount() {
		return clickCount;
	}

	public void setClickCount(int clickCount) {
		this.clickCount = clickCount;
	}
}
