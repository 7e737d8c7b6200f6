package com.bridefen.android.reader.layout;

import android.content.Context;
import android.widget.ImageView;

import com.bridefen.android.reader.common.CacheEntry;
import com.bridefen.android.reader.common.ImageCache;
import com.bridefen.android.reader.model.AdInfo;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * The full-page ad layer of a page: its image over the whole page, below every element, tagged
 * TAG_PAGE so that a filled page is not drawn again. An online page shown as one image is tagged
 * TAG_IMAGE.
 */
public class AdLayoutItem extends PageElement {
	public static final String TAG_PAGE = "adPage";
	public static final String TAG_IMAGE = "pageImage";
	private final AdInfo adInfo;

	public AdLayoutItem(AdInfo adInfo) {
		this.adInfo = adInfo;
	}

	@Override
	public boolean addHotArea(Context context, AbsoluteLayout view, PageMetrics pageInfo, ChannelFilter cf) {
		// With no image key no layer is added, and false tells the caller so.
		if (adInfo.getKey() == null || adInfo.getKey().length() == 0) {
			return false;
		}
		ImageView image = new ImageView(context);
		// FIT_XY stretches the image over the whole page, ignoring its aspect ratio.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setTag(TAG_PAGE);
		android.widget.AbsoluteLayout.LayoutParams params = createLayoutParams(pageInfo, 0, 0,
				pageInfo.getPageWidth(), pageInfo.getPageHeight());
		ImageLoader.getInstance().displayImage(image, context, pageInfo, adInfo.getKey(), cf, params, null);
		// Index 0 puts the ad beneath every view already on the page.
		view.addView(image, 0, params);
		// The key is recorded in the common image cache as well.
		ImageCache.getInstance().addItem(new CacheEntry(adInfo.getKey()));
		return true;
	}
}
