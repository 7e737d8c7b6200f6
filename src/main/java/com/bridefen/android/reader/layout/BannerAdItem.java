package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.BookChapter;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * An ad group shown as a banner: the current slide's image in its box; a tap moves to the next
 * slide when sliding is enabled.
 */
public class BannerAdItem extends PageElement implements View.OnClickListener {
	protected final PageAdInfo info;
	private boolean enabled;
	protected int currentIndex;
	protected ImageView image;
	private Context context;
	private PageMetrics metrics;
	private ChannelFilter filter;
	private BookChapter chapter;

	public BannerAdItem(PageAdInfo info) {
		this.info = info;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** A fixed banner (the paper's image pages) does not slide. */
	public void setFixed(boolean fixed) {
		this.enabled = !fixed;
	}

	/** The page the banner is on (the paper's pages). */
	public void setChapter(BookChapter chapter) {
		this.chapter = chapter;
	}

	/** The slide shown. */
	public AdSlot getSlot() {
		return info.getSlots().isEmpty() ? null : (AdSlot) info.getSlots().get(currentIndex);
	}

	/** The number of the slide shown, which the ad counts are reported for. */
	public int getItemId() {
		return currentIndex;
	}

	@Override
	public boolean addHotArea(Context context, AbsoluteLayout view, PageMetrics pageInfo, ChannelFilter cf) {
		if (getSlot() == null) {
			return false;
		}
		this.context = context;
		this.metrics = pageInfo;
		this.filter = cf;
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setOnClickListener(this);
		AdSlot slot = getSlot();
		view.addView(image, createLayoutParams(pageInfo, slot.getX(), slot.getY(), slot.getWidth(), slot.getHeight()));
		show();
		return true;
	}

	void show() {
		AdSlot slot = getSlot();
		ImageLoader.getInstance().displayImage(image, context, metrics, slot.getActiveImage(), filter,
				createLayoutParams(metrics, slot.getX(), slot.getY(), slot.getWidth(), slot.getHeight()), null);
	}

	@Override
	public void onClick(View v) {
		if (enabled && info.getSlots().size() > 1) {
			currentIndex = (currentIndex + 1) % info.getSlots().size();
			show();
		}
	}
}
