package com.bridefen.android.reader.util;

import android.content.Context;
import android.util.Log;

import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.util.FileCopier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the files of a book that ships in the app's assets.
 */
public class AssetLoader {

	/**
	 * Null when the asset is missing.
	 */
	public InputStream open(String path, Context context) {
		try {
			return context.getAssets().open(path);
		} catch (IOException e) {
			Log.w("AssetLoader", "no asset " + path);
			return null;
		}
	}

	/**
	 * The asset as UTF-8 text, or an empty string when it is missing.
	 */
	public String readText(String path, Context context) {
		InputStream in = open(path, context);
		if (in == null) {
			return "";
		}
		try {
			// A read failure gives an empty string as well, the same as a missing asset.
			return new String(ContentFetcher.readAll(in), "UTF-8");
		} catch (IOException e) {
			return "";
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Copies the asset file or folder name, under the book's folder, to the same name in the
	 * cache folder, where a web view can load it with its neighbours.
	 */
	public void copyToCache(Context context, String name, PageMetrics metrics) throws IOException {
		// The name keeps its relative path: an asset at the book's base path plus "img/a.png"
		// lands at the cache folder plus "img/a.png", so a page's relative links still resolve.
		copy(context, metrics.getBasePath() + name, new File(StoragePaths.cacheDir + name));
	}

	/**
	 * An asset that lists children is a folder and is copied child by child; one with no children
	 * is opened as a file.
	 */
	private void copy(Context context, String asset, File target) throws IOException {
		String[] names = context.getAssets().list(asset);
		if (names != null && names.length > 0) {
			for (String name : names) {
				copy(context, asset + "/" + name, new File(target, name));
			}
			return;
		}
		// Creates the target's folders so the output file can be opened.
		target.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(asset);
		OutputStream out = new FileOutputStream(target);
		try {
			FileCopier.copyStream(in, out);
		} finally {
			in.close();
			out.close();
		}
	}
}
