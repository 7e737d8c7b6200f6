package com.bridefen.android.reader.common;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * The decoded images of the open book by key (their path in the book), and the full-page ad
 * layers that hold theirs. Releasing a page's images keeps the held ones and the current ad's.
 */
public class ImageCache {
	private static ImageCache instance;
	/**
	 * Guarded by this object's lock through the synchronized methods.
	 */
	private final Map bitmaps = new HashMap();
	private final Vector items = new Vector();
	private final Set marked = new HashSet();
	/**
	 * Never null, so release can compare against it.
	 */
	private String currentKey = "";
	private String pageId;
	private String currentPage;
	private int currentIndex;
	private boolean suspended;
	private int fileCount;

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public synchronized Bitmap get(String key) {
		return key == null ? null : (Bitmap) bitmaps.get(key);
	}

	public synchronized void put(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			bitmaps.put(key, bitmap);
		}
	}

	/** The ad layers, newest last. */
	public Vector getItems() {
		// The live Vector, not a copy; entries added later show up in it.
		return items;
	}

	public void addItem(CacheEntry entry) {
		items.add(entry);
	}

	public boolean isSuspended() {
		return suspended;
	}

	public synchronized void markKey(String key) {
		// Null and empty keys are never held.
		if (key != null && key.length() > 0) {
			marked.add(key);
		}
	}

	synchronized void unmarkKey(String key) {
		marked.remove(key);
	}

	/** The ad of the page being read; its image is never released. */
	public void setCurrentKey(String key) {
		currentKey = key == null ? "" : key;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/** Drops an image of a page that leaves the pager, unless it is held or the current ad's. */
	public synchronized void release(String key) {
		// Spares held keys and the current ad's key; a null key is ignored.
		if (key != null && !marked.contains(key) && !key.equals(currentKey)) {
			bitmaps.remove(key);
		}
	}

	public synchronized void remove(String key) {
		bitmaps.remove(key);
	}

	/** Drops an image whose view was removed, unless it is held. */
	public synchronized void recycle(String key) {
		// Unlike release, the current ad's image is not spared.
		if (!marked.contains(key)) {
			bitmaps.remove(key);
		}
	}

	/**
	 * pageId, currentPage, currentIndex and fileCount keep their values across a clear.
	 */
	public synchronized void clear() {
		bitmaps.clear();
		items.clear();
		marked.clear();
		currentKey = "";
	}

	/** A new name for a photo taken for sharing. */
	public synchronized String nextFileName() {
		// The counter keeps names in the same millisecond apart: photo_<ms>_0.jpg, then
		// photo_<ms>_1.jpg.
		return "photo_" + System.currentTimeMillis() + "_" + (fileCount++) + ".jpg";
	}
}
