/*
 * Adds an image view at the item's box, loads its source through the shared ImageLoader, and
 * raises it to the top of the page layout. It always reports that it added a view.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.widget.ImageView;

import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.FloatItem;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * An image that floats above everything else on the page.
 */
public class FloatLayoutItem extends PageElement {
	private final FloatItem item;

	public FloatLayoutItem(FloatItem item) {
		this.item = item;
	}

	@Override
	public boolean addHotArea(Context context, AbsoluteLayout view, PageMetrics pageInfo, ChannelFilter cf) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// The same layout params go to the loader and to addView, so the image is loaded for the
		// box it fills.
		android.widget.AbsoluteLayout.LayoutParams params = createLayoutParams(pageInfo, item.getX(), item.getY(),
				item.getWidth(), item.getHeight());
		ImageLoader.getInstance().displayImage(image, context, pageInfo, item.getSrc(), cf, params, null);
		view.addView(image, params);
		// Called after addView so that the view is already a child. It moves above the siblings
		// present at that moment, and views added later can still cover it.
		image.bringToFront();
		return true;
	}
}
