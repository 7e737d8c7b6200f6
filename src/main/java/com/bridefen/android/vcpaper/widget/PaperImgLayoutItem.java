/*
 * Loads the image for one nested slot into this element's image view. The image is cached under
 * the cache directory, in a file named by the tag content's news id. The cache directory is
 * created first if it is missing. With no parent layout the image loads without size bounds. With
 * a parent, a hot area is added first and the image loads at the inherited layout params' width
 * and height.
 */
package com.bridefen.android.vcpaper.widget;

import android.content.Context;
import android.text.TextUtils;

import com.bridefen.android.AppConfig;
import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.reader.model.AdNestedSlot;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.image.ImageLoader;
import com.bridefen.android.reader.layout.ImageElement;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.view.AbsoluteLayout;

import java.io.File;

public class PaperImgLayoutItem extends ImageElement {

	public static final String LAYOUT_TAG = "PaperImgLayoutItem";

	public PaperImgLayoutItem(AdNestedSlot itemData) {
		super(itemData);
	}

	public boolean fillLayout(Context context, AbsoluteLayout parent, PageMetrics pageLoader, ChannelFilter clickHandler) {
		ImageLoader imageLoader = ImageLoader.getInstance(context);
		imageLoader.setDefaultBitmapRes(DrawableIds.default_image);
        if(!new File(AppConfig.getCacheDirectory(context)).exists()){
        	new File(AppConfig.getCacheDirectory(context)).mkdirs();
        }
		// A null parent is the path used by PaperPagerView.createPageImage.
		if (parent == null) {
			if(!TextUtils.isEmpty(itemData.getSrc())){
				 // An empty src skips loading, which happens when PaperPagerView found no news
				 // image and set the news id to 0.
				 imageLoader.display(AppConfig.getCacheDirectory(context)+"/"+itemData.getTagContent().getNewsId(), itemData.getSrc(), imageView, null, null);
			}
		} else {
			addHotArea(context, parent, pageLoader, clickHandler);
			if(!TextUtils.isEmpty(itemData.getSrc())){
				imageLoader.display(AppConfig.getCacheDirectory(context)+"/"+itemData.getTagContent().getNewsId(), itemData.getSrc(), imageView, null, layoutParams.width, layoutParams.height, null, null);
            }
		}

		// The result is always true, whether or not an image was requested.
		return true;
	}


}
