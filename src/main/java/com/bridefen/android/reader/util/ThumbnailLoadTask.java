/*
 * Loads one page thumbnail through BitmapLoader as a square as wide as the view's layout params,
 * then posts the bitmap to the view so it is set on the view's thread. A null path or a bitmap
 * that fails to load leaves the view as it is.
 */
package com.bridefen.android.reader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.bridefen.android.reader.layout.PageMetrics;

/**
 * Loads the thumbnail of the page at a gallery position into its view; a page without one keeps
 * the placeholder.
 */
public class ThumbnailLoadTask implements Runnable {
	private final ImageView view;
	private final Context context;
	private final PageMetrics metrics;
	private final String path;

	public ThumbnailLoadTask(ImageView view, int position, Context context, PageMetrics metrics, String path) {
		this.view = view;
		this.context = context;
		this.metrics = metrics;
		this.path = path;
	}

	@Override
	public void run() {
		if (path == null) {
			return;
		}
		// Missing params or a width of 0 give a size of 1, so the loader always gets a positive
		// square; a width of 120 gives 120 by 120.
		int size = Math.max(1, view.getLayoutParams() == null ? 0 : view.getLayoutParams().width);
		final Bitmap bitmap = new BitmapLoader().loadBitmap(metrics, context, path, null,
				new AbsoluteLayout.LayoutParams(size, size, 0, 0));
		if (bitmap != null) {
			view.post(new Runnable() {
				@Override
				public void run() {
					view.setImageBitmap(bitmap);
				}
			});
		}
	}
}
