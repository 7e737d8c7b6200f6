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

import java.util.ArrayList;
import java.util.List;

/**
 * An ad group shown as a banner: the current slide's image in its box; a tap moves to the next
 * slide when sliding is enabled. Each slide (ListItemView) shows its own elements while it is the
 * current one. A fixed one (the paper's image pages) is a PaperPagerView in the group's box, its
 * dots along the box's foot.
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
	private AbsoluteLayout layout;
	private boolean fixed;
	/** The index (AdSlot.getIndex) of the slide shown before the current one; -1 for none. */
	private int previousIndex = -1;
	/**
	 * Holds ListItemView slides here and AnimatedItemView slides in FloatAdItem; moveTo tells them
	 * apart by type.
	 */
	protected final List slides = new ArrayList();

	public BannerAdItem(PageAdInfo info) {
		this.info = info;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** A fixed banner (the paper's image pages) does not slide. */
	public void setFixed(boolean fixed) {
		// A fixed banner does not slide on tap, but a later setEnabled(true) turns sliding back
		// on.
		this.enabled = !fixed;
		this.fixed = fixed;
	}

	/** The page the banner is on (the paper's pages). */
	public void setChapter(BookChapter chapter) {
		this.chapter = chapter;
	}

	/** The slide shown. */
	public AdSlot getSlot() {
		// currentIndex is a position in the slide list, not an AdSlot index. The result is null
		// only when the group has no slides.
		return info.getSlots().isEmpty() ? null : (AdSlot) info.getSlots().get(currentIndex);
	}

	/** The number of the slide shown, which the ad counts are reported for. */
	public int getItemId() {
		return currentIndex;
	}

	@Override
	public boolean addHotArea(Context context, AbsoluteLayout view, PageMetrics pageInfo, ChannelFilter cf) {
		// keep stores the page state for later show and moveTo calls, even when it returns false.
		if (!keep(context, view, pageInfo, cf)) {
			return false;
		}
		if (fixed) {
			PaperPagerView pages = new PaperPagerView();
			android.widget.AbsoluteLayout.LayoutParams box = createLayoutParams(pageInfo, info.getX(), info.getY(), info.getWidth(), info.getHeight());
			view.addView(pages.createView(this, info, context, pageInfo, cf, box), box);
			// The dots take the bottom 16 units of the box. A box at y 100 and 300 high puts them
			// at y 384.
			view.addView((View) pages.indicator, createLayoutParams(pageInfo, info.getX(), info.getY() + info.getHeight() - 16, info.getWidth(), 16));
			return true;
		}
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setOnClickListener(this);
		AdSlot slot = getSlot();
		// The image takes the current slide's box, not the group's.
		view.addView(image, createLayoutParams(pageInfo, slot.getX(), slot.getY(), slot.getWidth(), slot.getHeight()));
		// show needs image to be set, so it comes after the image is created.
		show();
		// Slides are added after the image, so their views lie above it.
		for (Object each : info.getSlots()) {
			ListItemView slide = new ListItemView((AdSlot) each, this);
			slide.addHotArea(context, view, pageInfo, cf);
			slides.add(slide);
		}
		return true;
	}

	/** Keeps the page the group is on; false when it has no slide. */
	boolean keep(Context context, AbsoluteLayout view, PageMetrics pageInfo, ChannelFilter cf) {
		this.context = context;
		this.metrics = pageInfo;
		this.filter = cf;
		this.layout = view;
		// With no slides nothing is added to the page.
		return getSlot() != null;
	}

	void show() {
		AdSlot slot = getSlot();
		ImageLoader.getInstance().displayImage(image, context, metrics, slot.getActiveImage(), filter,
				createLayoutParams(metrics, slot.getX(), slot.getY(), slot.getWidth(), slot.getHeight()), null);
	}

	@Override
	public void onClick(View v) {
		// A single slide never moves. The modulo wraps the last slide back to the first: with 3
		// slides, 2 goes to 0.
		if (enabled && info.getSlots().size() > 1) {
			moveTo((currentIndex + 1) % info.getSlots().size());
		}
	}

	/** Makes the slide of the given index current. */
	public void select(int index) {
		// Looks up by AdSlot index, not by position; an unknown index leaves the current slide as
		// it is.
		for (int i = 0; i < info.getSlots().size(); i++) {
			if (((AdSlot) info.getSlots().get(i)).getIndex() == index) {
				moveTo(i);
				return;
			}
		}
	}

	/** The slide before hides its elements, the new current one shows its own. */
	void moveTo(int position) {
		// Read before currentIndex changes, so it holds the old slide's AdSlot index.
		previousIndex = getCurrentIndex();
		currentIndex = position;
		// image is null for fixed and floating groups, which have no single image to reload.
		if (image != null) {
			show();
		}
		// Every slide hides before any shows, so nothing hides the new current slide's elements
		// after they are shown.
		for (Object slide : slides) {
			if (slide instanceof AnimatedItemView) {
				((AnimatedItemView) slide).hideWhenOther(context, layout, metrics, filter);
			} else {
				((ListItemView) slide).hideWhenOther(context, layout, metrics, filter);
			}
		}
		for (Object slide : slides) {
			if (slide instanceof AnimatedItemView) {
				((AnimatedItemView) slide).showWhenCurrent(context, layout, metrics, filter);
			} else {
				((ListItemView) slide).showWhenCurrent(context, layout, metrics, filter);
			}
		}
	}

	/** The index (AdSlot.getIndex) of the slide shown. */
	public int getCurrentIndex() {
		// Gives -1 when there are no slides, the same value previousIndex starts with.
		return getSlot() == null ? -1 : getSlot().getIndex();
	}

	public int getPreviousIndex() {
		return previousIndex;
	}

	public PageAdInfo getPageInfo() {
		return info;
	}

	/** The book, whose folder an ad slide's markup finds its files in. */
	public PageMetrics getBookInfo() {
		return metrics;
	}

	/**
	 * A fixed banner (the paper's image pages) is meant to show each slide's first "图片" text and
	 * first nested image as its page picture (PaperPagerView, PaperPageView), so its slides skip them.
	 */
	public boolean skipFirstImage() {
		return fixed;
	}

	/**
	 * Like skipFirstImage, this follows the fixed flag.
	 */
	public boolean skipFirstSlot() {
		return fixed;
	}

	public Context getContext() {
		return context;
	}

	public AbsoluteLayout getBaseLayout() {
		return layout;
	}

	public PageMetrics getPageMetrics() {
		return metrics;
	}

	public ChannelFilter getChannelFilter() {
		return filter;
	}
}
