package com.bridefen.android.reader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.AbsoluteLayout;

import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.reader.common.gif.GifView;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.model.ChannelFilter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an image of the book (its path under the book's folder): from the assets or a file,
 * decrypted with the book's key when the book is encrypted, and decoded no larger than needed
 * for the box it fills.
 */
public class BitmapLoader {

	/**
	 * Null when the file is missing or cannot be read. Storage type 1 reads a file on disk, any
	 * other an asset.
	 */
	public byte[] readBytes(PageMetrics metrics, Context context, String src) {
		String path = metrics.getBasePath() + src;
		if (metrics.getEncryptType() == 1) {
			return ContentFetcher.readBytes(context, metrics.getStorageType(), metrics.getEncryptKey(), path);
		}
		try {
			InputStream in = metrics.getStorageType() == 1 ? new FileInputStream(path) : context.getAssets().open(path);
			try {
				return ContentFetcher.readAll(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Null when the image is missing or cannot be decoded.
	 */
	public Bitmap loadBitmap(PageMetrics metrics, Context context, String src, ChannelFilter filter,
			AbsoluteLayout.LayoutParams params) {
		byte[] data = readBytes(metrics, context, src);
		if (data == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size, so no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = 1;
		// Doubles the sample size while the image at the next size still covers the box. Example:
		// 2000x1500 for a 400x300 box: 1000x750 covers it (2), 500x375 covers it (4), 250 is
		// narrower than 400, so it decodes at 500x375. With no box, or one of zero or negative
		// size, the full size is decoded.
		while (params != null && params.width > 0 && params.height > 0
				&& options.outWidth / (options.inSampleSize * 2) >= params.width
				&& options.outHeight / (options.inSampleSize * 2) >= params.height) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	public GifView loadGifView(PageMetrics metrics, Context context, String src, ChannelFilter filter,
			AbsoluteLayout.LayoutParams params) {
		// A missing filter passes an empty name.
		GifView view = new GifView(context, metrics.getBasePath() + src, filter == null ? "" : filter.getName());
		// The bytes are null when the image cannot be read; the view gets them as they are.
		view.setData(readBytes(metrics, context, src));
		if (params != null) {
			view.setSize(params.width, params.height);
		}
		view.setAutoPlay(true);
		return view;
	}
}
