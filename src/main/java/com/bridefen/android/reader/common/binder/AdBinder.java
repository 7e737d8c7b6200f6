package com.bridefen.android.reader.common.binder;

import android.widget.ImageView;

import com.bridefen.android.reader.layout.PageElement;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * Puts a page's ad slot on the screen it belongs to: its image in its box, tagged with where it
 * is shown (page, screen and depth of hidden pages).
 */
public class AdBinder {
	/**
	 * Both indexes stay as last set; set them before each page's bind, or the tag names the wrong
	 * place.
	 */
	private int pageIndex;
	private int scrollIndex;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setScrollIndex(int scrollIndex) {
		this.scrollIndex = scrollIndex;
	}

	public void bind(Reader reader, PageMetrics metrics, AdSlot slot, AbsoluteLayout layout, int level) {
		// A slot with no active image adds no view.
		if (slot.getActiveImage() == null) {
			return;
		}
		ImageView image = new ImageView(reader);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// The tag reads "ad page;screen;level", e.g. "ad 3;0;1" for page 3, screen 0, one hidden
		// page deep.
		image.setContentDescription("ad " + pageIndex + ";" + scrollIndex + ";" + level);
		// The slot's box is placed in the page's metrics; the loader gets the same params the view
		// is added with.
		android.widget.AbsoluteLayout.LayoutParams params = PageElement.createLayoutParams(metrics, slot.getX(),
				slot.getY(), slot.getWidth(), slot.getHeight());
		ImageLoader.getInstance().displayImage(image, reader, metrics, slot.getActiveImage(), null, params, null);
		layout.addView(image, params);
	}
}
