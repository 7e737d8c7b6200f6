package com.bridefen.android.reader.layout;

import android.content.Context;

import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.TextItem;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.textview.MyTextView;

/**
 * Styled text drawn run by run at the places the book gives, so that it can be selected, copied
 * and shared.
 */
public class StyleLayoutItem extends PageElement {
	private final TextItem item;

	public StyleLayoutItem(TextItem item) {
		this.item = item;
	}

	@Override
	public boolean addHotArea(Context context, AbsoluteLayout view, PageMetrics pageInfo, ChannelFilter cf) {
		// A text with no paragraphs adds no view, and false tells the caller nothing was placed.
		if (item.getParagraphs().isEmpty()) {
			return false;
		}
		MyTextView text = new MyTextView(context);
		text.scale = pageInfo.getScale();
		// The view's own size is scaled and cut to whole pixels, e.g. 201 × 1.5 = 301.5 gives 301.
		text.width = (int) (item.getWidth() * pageInfo.getScale());
		text.height = (int) (item.getHeight() * pageInfo.getScale());
		text.setLines(item.getParagraphs());
		// The layout params get the unscaled box, while the view's size above is already scaled.
		view.addView(text, createLayoutParams(pageInfo, item.getX(), item.getY(), item.getWidth(), item.getHeight()));
		return true;
	}
}
