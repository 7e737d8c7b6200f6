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
import com.bridefen.android.vcpaper.widget.PaperPagerView;

/**
 * An ad group shown as a banner: the current slide's image in its box; a tap moves to the next
 * slide when sliding is enabled. A fixed one (the paper's image pages) is a PaperPagerView in the
 * group's box, its dots along the box's foot.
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
	private boolean fixed;

	public BannerAdItem(PageAdInfo info) {
		this.info = info;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** A fixed banner (the paper's image pages) does not slide. */
	public void setFixed(boolean fixed) {
		this.enabled = !fixed;
		this.fixed = fixed;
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
		if (fixed) {
			PaperPagerView pages = new PaperPagerView();
			android.widget.AbsoluteLayout.LayoutParams box = createLayoutParams(pageInfo, info.getX(), info.getY(), info.getWidth(), info.getHeight());
			view.addView(pages.createView(this, info, context, pageInfo, cf, box), box);
			view.addView((View) pages.indicator, createLayoutParams(pageInfo, info.getX(), info.getY() + info.getHeight() - 16, info.getWidth(), 16));
			return true;
		}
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
