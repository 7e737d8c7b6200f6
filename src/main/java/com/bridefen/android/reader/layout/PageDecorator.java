package com.bridefen.android.reader.layout;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * The footer of a page when the bottom menu setting is on: the page's number and the number of
 * pages, at the bottom of the page above its elements.
 */
public class PageDecorator {

	public void addDecoration(Reader reader, AbsoluteLayout layout, PageMetrics metrics) {
		TextView footer = new TextView(reader);
		// The index is zero-based, so the first page shows as "1 / n".
		footer.setText((reader.getCurrentIndex() + 1) + " / " + metrics.getCatalog().getPages().size());
		footer.setTextColor(Color.GRAY);
		footer.setGravity(Gravity.CENTER);
		// 24 dp in pixels: at density 2.0 the footer is 48 px tall.
		int height = (int) (24 * reader.getResources().getDisplayMetrics().density);
		// Spans the scaled page width with its bottom on the page's bottom edge: y = offsetY +
		// pageHeight * scale - height.
		layout.addView(footer, new android.widget.AbsoluteLayout.LayoutParams(
				(int) (metrics.getPageWidth() * metrics.getScale()), height, metrics.getOffsetX(),
				metrics.getOffsetY() + (int) (metrics.getPageHeight() * metrics.getScale()) - height));
	}
}
