/*
 * File helpers for sharing images. saveBitmap writes a bitmap as shots.jpg in the share directory,
 * replacing any earlier copy; ScreenshotTask relies on it. prepareShareImage asks ContentFetcher
 * to copy a page resource to a file named "shots" in the same directory, and only when the page's
 * share flag is 1. Neither returns a result, and I/O errors are printed rather than rethrown.
 */
package com.bridefen.android.reader.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.layout.PageMetrics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtils {

	/**
	 * 将bitmap保存起来
	 * 
	 * @param bitmap
	 */
	public static void saveBitmap(Bitmap bitmap) {
		File file = new File(StoragePaths.shareDir);
		if (!file.exists()) {
			// mkdir creates only the last path level, so the parent of shareDir must already
			// exist.
			file.mkdir();
		}
		// The file name is appended straight onto shareDir, so shareDir must end with a path
		// separator.
		file = new File(new StringBuilder(String.valueOf(StoragePaths.shareDir)).append("shots.jpg").toString());

		try {
			if (file.exists()) {
				// Deleting and recreating leaves an empty file in place even when bitmap is null
				// or the write below fails.
				file.delete();
			}
			file.createNewFile();
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
		if (bitmap != null) {
			FileOutputStream fileoutputstream = null;
			try {
				fileoutputstream = new FileOutputStream(file);
			} catch (FileNotFoundException filenotfoundexception) {
				filenotfoundexception.printStackTrace();
				return;
			}
			// JPEG quality 70 on the 0 to 100 scale trades some image detail for a smaller file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileoutputstream);
			try {
				fileoutputstream.flush();
			} catch (IOException ioexception1) {
				ioexception1.printStackTrace();
			}
			try {
				fileoutputstream.close();
			} catch (IOException ioexception2) {
				ioexception2.printStackTrace();
			}
		}
	}
	
	public static void prepareShareImage(String str, Context context, PageMetrics currentPrint) {
		// Type 0 fetches without checking the source path, and type 1 fetches only if that path
		// exists locally. Other types, or a share flag other than 1, do nothing. Either fetching
		// type keeps an existing "shots" file, so the first image fetched is reused.
		switch (currentPrint.getSourceType()) {
		case 0:
			if (currentPrint.getShareFlag() == 1) {
				// The source path is basePath plus str, e.g. "/book/" and "p3.png" give
				// "/book/p3.png".
				String path = new StringBuilder(String.valueOf(currentPrint.getBasePath())).append(str).toString();
				String targetFileName = new StringBuilder(String.valueOf(StoragePaths.shareDir)).append("shots").toString();
				if (!new File(targetFileName).exists()) {
					ContentFetcher.fetch(context, currentPrint.getSourceType(), currentPrint.getSourceKey(), path,
							targetFileName);
				}
				return;
			}
			break;
		case 1:
			if (currentPrint.getShareFlag() == 1) {
				String path = new StringBuilder(String.valueOf(currentPrint.getBasePath())).append(str).toString();
				File file1 = new File(path);
				if (file1.exists()) {
					String targetFileName = new StringBuilder(String.valueOf(StoragePaths.shareDir)).append("shots").toString();
					if (!new File(targetFileName).exists()) {
						ContentFetcher.fetch(context, currentPrint.getSourceType(), currentPrint.getSourceKey(), path,
								targetFileName);
					}
				}
				return;
			}
			break;
		}
	}
}
