/*
 * Places a network image from a WebImageItem on the page. addHotArea checks the item, then adds a
 * FIT_XY ImageView at the item's box scaled through PageMetrics and records it as the element's
 * only child. It then asks ImageLoader to fill the view from a cache file named after the URL's
 * hash.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.widget.ImageView;

import com.bridefen.android.AppConfig;
import com.bridefen.android.reader.image.ImageLoader;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.WebImageItem;
import com.bridefen.android.reader.view.AbsoluteLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An ad slide's image from the network, shown in its box and cached under the news cache folder.
 */
public class WebImageLayoutItem extends PageElement {
	private final WebImageItem data;

	public WebImageLayoutItem(WebImageItem data) {
		this.data = data;
	}

	@Override
	public boolean addHotArea(Context context, AbsoluteLayout baseLayout, PageMetrics pageMetrics, ChannelFilter channelFilter) {
		// An item with no URL, or with a width or height below 1, adds no view and returns false.
		if (data.getUrl() == null || data.getWidth() < 1 || data.getHeight() < 1) {
			return false;
		}
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		AbsoluteLayout.LayoutParams params = createLayoutParams(pageMetrics, data.getX(), data.getY(), data.getWidth(), data.getHeight());
		baseLayout.addView(image, params);
		List children = new ArrayList();
		children.add(image);
		setChildren(children);
		// The cache folder is created before its path goes to the loader; mkdirs does nothing when
		// the folder already exists.
		new File(AppConfig.getCacheDirectory(context)).mkdirs();
		// The file name is the URL's hashCode in hex, so a hash of 255 gives "ff". Two URLs with
		// the same hash share one file.
		ImageLoader.getInstance(context).display(AppConfig.getCacheDirectory(context) + "/" + Integer.toHexString(data.getUrl().hashCode()),
				data.getUrl(), image, null, params.width, params.height, null, null);
		return true;
	}
}
