/*
 * Memory LRU whose budget is counted in bitmap bytes rather than in entries.
 */
package com.bridefen.android.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * A memory cache used by the imageLoader for storing images.
 * 
 */
class LruMemoryCache extends LruCache {
    final ImageCache imageCache;

    LruMemoryCache(ImageCache cache, int size) {
        super(size);
        imageCache = cache;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return sizeOf((String)key, (Bitmap)value);
    }

    /**
     * rowBytes times height: a 100x100 RGB_565 bitmap counts 200 x 100 = 20,000 bytes.
     */
    protected int sizeOf(String url, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
