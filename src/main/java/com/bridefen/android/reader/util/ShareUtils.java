package com.bridefen.android.reader.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.share.DefaultShareActivity;
import com.bridefen.android.util.FileCopier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts a photo chosen for sharing a page where the share screens read it, shots.jpg in the share
 * folder, and opens the share screen on it. The photo is the newest one taken into the image
 * folder, or the one picked from the gallery.
 */
public class ShareUtils {
	private static final String TAG = "ShareUtils";

	public static boolean share(String pageId) {
		// listFiles is null when the folder is missing; then nothing is shared.
		File[] photos = new File(StoragePaths.imageDir).listFiles();
		File newest = null;
		for (int i = 0; photos != null && i < photos.length; i++) {
			// On equal times the photo listed first is kept.
			if (newest == null || photos[i].lastModified() > newest.lastModified()) {
				newest = photos[i];
			}
		}
		if (newest == null) {
			return false;
		}
		try {
			new FileCopier().copy(newest, new File(StoragePaths.shareDir + "shots.jpg"));
			Log.v(TAG, "photo of page " + pageId + " ready to share");
			// No activity is passed in, so the page layout's context opens the share screen.
			return open(Reader.pageLayout.getContext());
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean shareWithData(Reader reader, Intent data, String pageId) {
		// A cancelled pick gives no data or no URI; nothing is shared.
		Uri uri = data == null ? null : data.getData();
		if (uri == null) {
			return false;
		}
		try {
			InputStream in = reader.getContentResolver().openInputStream(uri);
			File target = new File(StoragePaths.shareDir + "shots.jpg");
			// Creates the share folder so the output file can be opened the first time.
			target.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(target);
			try {
				FileCopier.copyStream(in, out);
			} finally {
				in.close();
				out.close();
			}
			Log.v(TAG, "picked photo of page " + pageId + " ready to share");
			return open(reader);
		} catch (IOException e) {
			return false;
		} catch (SecurityException e) {
			return false;
		}
	}

	/**
	 * The photo's path goes to the share screen as the IMAGE extra; true once the screen is asked
	 * for.
	 */
	private static boolean open(Context context) {
		context.startActivity(new Intent(context, DefaultShareActivity.class).putExtra("IMAGE",
				StoragePaths.shareDir + "shots.jpg"));
		return true;
	}
}
