/*
 * Does nothing on every callback, so loader code can call any listener method without first
 * checking whether a listener was given.
 */
package com.bridefen.android.reader.image;

import android.graphics.Bitmap;
import android.view.View;

/** The listener of a load that asks for none. */
class DefaultLoadListener implements ImageLoadListener {
	/**
	 * Both families of callbacks, onLoading* and onLoad*, are empty in the same way.
	 */
	@Override
	public void onLoadingStarted(String path, View view) {
	}

	@Override
	public void onLoadingFailed(String path, View view, String reason) {
	}

	@Override
	public void onLoadingCancelled(String path, View view) {
	}

	@Override
	public void onLoadingComplete(String path, View view, Bitmap bitmap) {
	}

	@Override
	public void onImageLoaded(String path, View view, Bitmap bitmap) {
	}

	@Override
	public void onLoadStart(String path, View view) {
	}

	@Override
	public void onLoadComplete(String path, View view, Bitmap bitmap) {
	}
}
