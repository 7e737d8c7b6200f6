package com.bridefen.android.reader.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Told how the loading of an image goes. A listener overrides the calls it cares for; a
 * completed load reaches onImageLoaded too, and the short names of the image package's loader
 * (onLoadStart, onLoadComplete) hand on to the long ones.
 */
public interface ImageLoadListener {

	default void onLoadingStarted(String path, View view) {
	}

	default void onLoadingFailed(String path, View view, String reason) {
	}

	default void onLoadingCancelled(String path, View view) {
	}

	default void onLoadingComplete(String path, View view, Bitmap bitmap) {
		onImageLoaded(path, view, bitmap);
	}

	default void onImageLoaded(String path, View view, Bitmap bitmap) {
	}

	default void onLoadStart(String path, View view) {
		onLoadingStarted(path, view);
	}

	default void onLoadComplete(String path, View view, Bitmap bitmap) {
		onLoadingComplete(path, view, bitmap);
	}
}
