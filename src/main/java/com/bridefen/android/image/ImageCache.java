/*
 * Keeps decoded bitmaps in an optional in-memory LRU keyed by URL and an optional DiskLruCache,
 * and decodes bitmaps from local files for the loader. One process-wide instance is built on the
 * first getInstance call, and its config decides which layers exist; memoryCache and diskCache
 * stay null when their layer is disabled. Disk access, file decoding and the shelf cover copy all
 * run inside synchronized(lock), so worker threads take turns on it, while the memory cache relies
 * on LruCache's own synchronization. put writes both layers, but get reads memory only; disk
 * entries are read back through getFromDiskCache.
 */
package com.bridefen.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.bridefen.android.storage.StoragePaths;
import com.bridefen.android.storage.FileUtils;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores cached image.
 * 
 */
public class ImageCache {
    private static final String TAG = ImageCache.class.getSimpleName();

    private static final int DEFAULT_MEMORY_SIZE  = 1024 * 1024 * 10;
    private static final int DEFAULT_DISK_SIZE    = 1024 * 1024 * 20;
    private static final int DEFAULT_QUALITY      = 70;

    private static final boolean DEFAULT_MEMORY_ENABLED    = true;
    private static final boolean DEFAULT_DISK_ENABLED      = false;
    private static final boolean DEFAULT_CLEAR_ON_START    = false;

    /**
     * Set by the first getInstance call and never replaced, so the config passed to any later call
     * is ignored.
     */
    private static ImageCache instance;

    /**
     * Package-visible so CacheConfig can use it as its default compressFormat.
     */
    static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG;

    // Memory cache
    private LruCache memoryCache;
    // Disk cache
    private DiskLruCache diskCache;
    /**
     * Guards diskCache and every file decode; initDiskCache also notifies on it after opening.
     */
    private final Object lock = new Object();
    private CacheConfig config;

    /**
     * Both constructors keep the config, which put and initDiskCache read later, before init
     * builds the enabled layers.
     */
    private ImageCache(Context context, CacheConfig cfg) {
        config = cfg;
        init(context, config);
    }

    private ImageCache(Context context, String cacheDir) {
        config = new CacheConfig(cacheDir);
        init(context, config);
    }

    /**
     * Wraps cacheDir in a default CacheConfig: memory cache on at 10 MB, disk cache off.
     */
    public static ImageCache getInstance(Context context, String cacheDir) {
        return getInstance(context, new CacheConfig(cacheDir));
    }

    public static ImageCache getInstance(Context context, CacheConfig cacheConfig) {
        if (instance == null) {
            instance = new ImageCache(context, cacheConfig);
        }
        return instance;
    }

    /**
     * The disk cache opens only when diskCacheEnabled is true, which a default CacheConfig leaves
     * false; the memory budget is maxMemorySize bytes as measured by LruMemoryCache.sizeOf.
     */
    private void init(Context context, CacheConfig cfg) {
        if (cfg.diskCacheEnabled) {
            initDiskCache();
        }
        if (cfg.memoryCacheEnabled) {
            memoryCache = new LruMemoryCache(this, cfg.maxMemorySize);
        }
    }

    /**
     * Disk entries live under StoragePaths.TEMP_DIR, not under the config's cacheDir.
     */
    private String getCachePath() {
        return StoragePaths.TEMP_DIR;
    }

    /**
     * Put a bitmap into the cache.
     */
    public void put(String key, Bitmap data) {
        // A null key or bitmap is ignored, so neither layer ever receives a null entry.
        if (key == null || data == null) {
            return;
        }

        // An existing memory entry is kept rather than replaced, so a second put with a different
        // bitmap for the same key leaves the first one cached.
        if (memoryCache != null && memoryCache.get(key) == null) {
            memoryCache.put(key, data);
        }

        synchronized (lock) {
            if (diskCache == null) {
                return;
            }
            OutputStream out = null;
            try {
                // A key already on disk is not rewritten; only its snapshot stream is opened and
                // closed.
                DiskLruCache.Snapshot snapshot = diskCache.get(key);
                if (snapshot == null) {
                    // edit returns null while another editor is open for the same key, and this
                    // put then skips the disk write.
                    final DiskLruCache.Editor editor = diskCache.edit(key);
                    if (editor != null) {
                        out = editor.newOutputStream(0);
                        // Each entry has one value at index 0, matching the valueCount given in
                        // initDiskCache; the bitmap is re-encoded with the configured format and
                        // quality, JPEG at 70 by default.
                        data.compress(config.compressFormat, config.compressQuality, out);
                        editor.commit();
                        out.close();
                    }
                } else {
                    snapshot.getInputStream(0).close();
                }
            } catch (IOException e) {
                // Failures are only logged; the memory entry added above stays in place.
                Log.e(TAG, "addBitmapToCache - " + e);
            } catch (Exception e) {
                Log.e(TAG, "addBitmapToCache - " + e);
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {}
            }
        }
    }

    /**
     * Returns null when the memory cache is disabled or the key was evicted, even if the disk
     * cache still holds the entry.
     */
    public Bitmap get(String key) {
        Bitmap bitmap = null;
        if (memoryCache != null) {
            bitmap = (Bitmap) memoryCache.get(key);
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Decodes filePath with the caller's options under the lock, giving null for a missing file;
     * nothing is written to either cache.
     */
    public Bitmap decodeSdCard(String key, String filePath, Options options) {
        Bitmap bitmap = null;
        synchronized (lock) {
            File file = new File(filePath);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(filePath, options);
            }
        }
        return bitmap;
    }

    public Bitmap decodeShelf(String key, String filePath, Options options) {
        Bitmap bitmap = null;
        synchronized (lock) {
            // filePath is split as "picName/fileName": for "a.jpg/book1" the cover is SHELF_DIR +
            // "book1/cover.vc" and its source is PIC_DIR + "a.jpg". A path without a slash throws
            // ArrayIndexOutOfBoundsException here.
            String picName = filePath.split("/")[0];
            String fileName = filePath.split("/")[1];
            File fileCover = new File(StoragePaths.SHELF_DIR + fileName + "/" + "cover.vc");
            File filePic = new File(StoragePaths.PIC_DIR + picName);
            // An existing cover is decoded directly; otherwise it is made by copying the picture,
            // so later calls for the same book take this branch.
            if (fileCover.exists()) {
                bitmap = BitmapFactory.decodeFile(StoragePaths.SHELF_DIR + fileName + "/" + "cover.vc", options);
            } else {
                try {
                    if (filePic.exists()) {
                        String dir = StoragePaths.SHELF_DIR + fileName;
                        File finder = new File(dir);
                        // mkdir creates only the last directory, so SHELF_DIR itself must already
                        // exist.
                        if (!finder.exists()) {
                            finder.mkdir();
                        }
                        FileUtils.copyFile(filePic, fileCover, false);
                        bitmap = BitmapFactory.decodeFile(StoragePaths.SHELF_DIR + fileName + "/" + "cover.vc", options);
                    }
                } catch (IOException e) {
                    // A failed copy leaves bitmap null, which the caller treats as nothing loaded.
                    Log.d("BookShelfViewHolder", "FileMoveDeleteCopy  >> >> error ...");
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Uses key directly as a file name inside StoragePaths.PIC_DIR; null when that file is absent.
     */
    public Bitmap decodeFromPicDir(String key, Options options) {
        Bitmap bitmap = null;
        synchronized (lock) {
            String filePath = StoragePaths.PIC_DIR + key;
            File file = new File(filePath);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(filePath, options);
            }
        }
        return bitmap;
    }

    /**
     * Returns null when the disk cache is off, the key is absent or the read fails; a hit is not
     * copied into the memory cache.
     */
    public Bitmap getFromDiskCache(String key, Options options) {
        Bitmap bitmap = null;
        synchronized (lock) {
            if (diskCache != null) {
                InputStream in = null;
                try {
                    final DiskLruCache.Snapshot snapshot = diskCache.get(key);
                    if (snapshot != null) {
                        in = snapshot.getInputStream(0);
                        if (in != null) {
                            bitmap = BitmapFactory.decodeStream(in, null, options);
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "getBitmapFromDiskCache - " + e);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {}
                }
            }
        }
        return bitmap;
    }

    /**
     * Clear all memory and disk cache, including cache files.
     */
    public void clear() {
        // Drops every memory entry; DiskLruCache.delete then closes the cache and removes its
        // files, and nulling diskCache makes put and getFromDiskCache skip the disk layer
        // afterwards.
        memoryCache.evictAll();

        synchronized (lock) {
            if (diskCache != null && !diskCache.isClosed()) {
                try {
                    diskCache.delete();
                } catch (IOException e) {
                    Log.e(TAG, "clearCache - " + e);
                }
                diskCache = null;
            }
        }
    }

    /**
     * Create DiskLruCache instance by default directory.
     */
    private void initDiskCache() {
        // Opens with app version 1, one value per entry and maxDiskSize bytes, creating the
        // directory first; an open failure leaves diskCache null so disk operations are skipped.
        File diskCacheDir  = new File(getCachePath());
        synchronized (lock) {
            if ((diskCache == null || diskCache.isClosed()) && config.diskCacheEnabled && config != null) {
                if (!diskCacheDir.exists()) {
                    diskCacheDir.mkdirs();
                }
                try {
                    diskCache = DiskLruCache.open(diskCacheDir, 1, 1, config.maxDiskSize);
                } catch (IOException e) {
                    // the disk cache stays unavailable
                }
            }
            // Wakes any threads waiting on lock, whether or not the open succeeded.
            lock.notifyAll();
        }
    }

}
