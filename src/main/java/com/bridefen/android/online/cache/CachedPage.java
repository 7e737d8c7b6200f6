package com.bridefen.android.online.cache;

import com.bridefen.android.online.storage.OnlineCache;

import java.io.File;
import java.io.Serializable;

/** A page of an online book as OnlineCache keeps it: its key and the text of its page file. */
public class CachedPage implements Serializable {
	/**
	 * Keep this value, or pages serialized earlier no longer read back.
	 */
	private static final long serialVersionUID = 1L;
	private String key;
	private String chapter;

	/** Whether the page is kept under the book's folder in basePath. */
	public static boolean exists(String basePath, int bookId, String key) {
		// For example, basePath "/b/", id 7 and key "k" give "/b/7/" + ONLINE_DIR + "/k". basePath
		// needs its own trailing separator.
		return new File(basePath + bookId + "/" + OnlineCache.ONLINE_DIR + "/" + key).exists();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getChapter() {
		return chapter;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}
}
