package com.bridefen.android.reader.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Told how the loading of an image goes. The reader's loader (reader.util.ImageLoader) calls the
 * onLoading* members; the image package's loader calls onLoadStart, onLoadComplete and
 * onLoadingFailed.
 */
public interface ImageLoadListener {

	void onLoadingStarted(String path, View view);

	void onLoadingFailed(String path, View view, String reason);

	/**
	 * A cancelled load has its own callback, separate from failure.
	 */
	void onLoadingCancelled(String path, View view);

	void onLoadingComplete(String path, View view, Bitmap bitmap);

	/**
	 * onImageLoaded is in neither loader's set above, but every implementation must still supply
	 * it.
	 */
	void onImageLoaded(String path, View view, Bitmap bitmap);

	void onLoadStart(String path, View view);

	void onLoadComplete(String path, View view, Bitmap bitmap);
}
