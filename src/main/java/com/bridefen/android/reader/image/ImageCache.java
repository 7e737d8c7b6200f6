/*
 * Keeps decoded bitmaps in an in-memory LRU cache by key and decodes images from a file path, from
 * the app's assets, or from bytes that ContentFetcher reads using the page metrics' source type
 * and file key. Every source can decode with caller-given options or with a target size. Sized
 * decodes make two passes: a bounds-only pass reads the image's dimensions, and the second pass
 * decodes with a power-of-two sample size from scaled(). Read failures come back as null byte
 * arrays, which decode() turns into a null bitmap.
 */
package com.bridefen.android.reader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.reader.layout.PageMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * The decoded images of ImageLoader, kept in memory by key, and their decoding from a file, from
 * assets, or from the book's encrypted files (PageMetrics gives the key), scaled to a size.
 */
class ImageCache {
	/**
	 * The budget is one eighth of the VM's maximum heap, counted in bytes and capped at
	 * Integer.MAX_VALUE so the cast cannot overflow.
	 */
	private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// Entries are weighed by their pixel bytes, which matches the byte budget above.
			return bitmap.getByteCount();
		}
	};

	Bitmap get(String key) {
		// A null key is a miss rather than an error, because LruCache rejects null keys.
		return key == null ? null : memory.get(key);
	}

	void put(String key, Bitmap bitmap) {
		// Null keys or bitmaps are dropped silently, because LruCache throws on either.
		if (key != null && bitmap != null) {
			memory.put(key, bitmap);
		}
	}

	Bitmap decodeFile(String path, BitmapFactory.Options ops) {
		return BitmapFactory.decodeFile(path, ops);
	}

	Bitmap decodeFile(String path, int width, int height) {
		BitmapFactory.Options ops = bounds();
		// This pass only fills ops.outWidth and ops.outHeight; its returned bitmap is null and is
		// ignored.
		BitmapFactory.decodeFile(path, ops);
		return BitmapFactory.decodeFile(path, scaled(ops, width, height));
	}

	Bitmap decodeAsset(Context context, String path, BitmapFactory.Options ops) {
		return decode(asset(context, path), ops);
	}

	Bitmap decodeAsset(Context context, String path, int width, int height) {
		return decode(asset(context, path), width, height);
	}

	Bitmap decodeAssetDecrypted(Context context, String path, BitmapFactory.Options ops, PageMetrics metrics) {
		return decode(decrypted(context, path, metrics), ops);
	}

	Bitmap decodeAssetDecrypted(Context context, String path, int width, int height, PageMetrics metrics) {
		return decode(decrypted(context, path, metrics), width, height);
	}

	Bitmap decodeSdcardDecrypted(Context context, String path, BitmapFactory.Options ops, PageMetrics metrics) {
		return decode(decrypted(context, path, metrics), ops);
	}

	Bitmap decodeSdcardDecrypted(Context context, String path, int width, int height, PageMetrics metrics) {
		return decode(decrypted(context, path, metrics), width, height);
	}

	/**
	 * The sdcard and asset decrypted variants both read through this one helper, so where the
	 * bytes come from depends only on metrics.getSourceType().
	 */
	private static byte[] decrypted(Context context, String path, PageMetrics metrics) {
		return ContentFetcher.readBytes(context, metrics.getSourceType(), metrics.getFileKey(), path);
	}

	private static byte[] asset(Context context, String path) {
		try {
			InputStream in = context.getAssets().open(path);
			try {
				// The buffer is sized by available(), and the loop below fills it, since one
				// read() may return fewer bytes.
				byte[] buffer = new byte[in.available()];
				int n = 0;
				while (n < buffer.length) {
					// A negative count means the stream ended early, and the partly filled buffer
					// is returned as it is.
					int r = in.read(buffer, n, buffer.length - n);
					if (r < 0) {
						break;
					}
					n += r;
				}
				return buffer;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// An open or read failure yields null, and decode() then returns a null bitmap.
			return null;
		}
	}

	private static Bitmap decode(byte[] data, BitmapFactory.Options ops) {
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length, ops);
	}

	private static Bitmap decode(byte[] data, int width, int height) {
		if (data == null) {
			return null;
		}
		BitmapFactory.Options ops = bounds();
		BitmapFactory.decodeByteArray(data, 0, data.length, ops);
		return BitmapFactory.decodeByteArray(data, 0, data.length, scaled(ops, width, height));
	}

	private static BitmapFactory.Options bounds() {
		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.inJustDecodeBounds = true;
		return ops;
	}

	/** Halves the image while it stays at least width x height. */
	private static BitmapFactory.Options scaled(BitmapFactory.Options ops, int width, int height) {
		int sample = 1;
		// Doubles the sample while the next halving still meets both minimums: a 4000x3000 image
		// for 1000x700 goes 1 to 2 (2000x1500) to 4 (1000x750) and stops, because 500 is below
		// 1000.
		while (ops.outWidth / (sample * 2) >= width && ops.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		BitmapFactory.Options result = new BitmapFactory.Options();
		result.inSampleSize = sample;
		return result;
	}
}
