package com.bridefen.android.image;

import android.graphics.Bitmap;

/**
* A cached config
* 
*/
public class CacheConfig {
	/**
     * The max cache size
     * In bytes, the default is 10M
     */
    public int maxMemorySize = 1024 * 1024 * 10;

    /**
     * The max disk cache size
     * In bytes, the default is 20M
     */
    public int maxDiskSize   = 1024 * 1024 * 20;

    /**
     * The CompressFormat when saving image to the cache
     */
    public Bitmap.CompressFormat compressFormat = ImageCache.DEFAULT_FORMAT;

    /**
     * The quality of image compressing.
     */
    public int compressQuality = 70;

    public boolean memoryCacheEnabled = true;

    /**
     * Off by default. ImageCache only opens its disk cache when this is true.
     */
    public boolean diskCacheEnabled   = false;

    public boolean recycleOnClear = false;

    /**
     * The path of the disk cache location
     */
    public String cacheDir;

    /**
     * The path is only stored. ImageCache places its disk cache in StoragePaths.TEMP_DIR.
     */
    public CacheConfig(String cachePath) {
    	cacheDir = cachePath;
    }
}
