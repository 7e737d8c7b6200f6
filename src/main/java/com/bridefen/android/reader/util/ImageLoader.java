package com.bridefen.android.reader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.bridefen.android.reader.common.ImageCache;
import com.bridefen.android.reader.image.ImageLoadListener;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.model.ChannelFilter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the images of the open book: from the cache, or read by BitmapLoader; a book in the
 * assets is read at once and shown on the main loop, a book on the file system on the executor. Reader shuts the executor
 * down when it closes; the next reader gets a new one.
 */
public class ImageLoader {
	private static ImageLoader instance;
	public ExecutorService executor;

	/**
	 * Synchronized so two callers never make two instances or two pools; a pool the reader shut
	 * down is replaced here.
	 */
	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		if (instance.executor == null || instance.executor.isShutdown()) {
			// At most two images are read from the file system at a time.
			instance.executor = Executors.newFixedThreadPool(2);
		}
		return instance;
	}

	public void displayImage(final ImageView view, final Context context, final PageMetrics metrics,
			final String path, final ChannelFilter filter, final AbsoluteLayout.LayoutParams params,
			final ImageLoadListener listener) {
		if (listener != null) {
			// The listener hears of the start before the cache is looked at.
			listener.onLoadingStarted(path, view);
		}
		Bitmap cached = ImageCache.getInstance().get(path);
		// A cached image, or any image of a book not on the file system, is read and decoded on
		// the calling thread.
		if (cached != null || metrics.getStorageType() != 1) {
			// Shown on the next turn of the main loop, as a loaded image is: the caller first
			// places the views that its listener fills.
			final Bitmap bitmap = cached != null ? cached : new BitmapLoader().loadBitmap(metrics, context, path, filter, params);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					show(view, path, bitmap, listener);
				}
			});
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = new BitmapLoader().loadBitmap(metrics, context, path, filter, params);
				// Posted to the view so the bitmap is set on the main thread.
				view.post(new Runnable() {
					@Override
					public void run() {
						show(view, path, bitmap, listener);
					}
				});
			}
		});
	}

	private void show(ImageView view, String path, Bitmap bitmap, ImageLoadListener listener) {
		if (bitmap == null) {
			if (listener != null) {
				listener.onLoadingFailed(path, view, "cannot read " + path);
			}
			return;
		}
		// Every image shown is put in the cache, a cached one again too.
		ImageCache.getInstance().put(path, bitmap);
		view.setImageBitmap(bitmap);
		if (listener != null) {
			listener.onLoadingComplete(path, view, bitmap);
		}
	}
}
