/*
 * Starts the animation of a non-scrolling image only after ImageLoader reports the load as
 * complete. "user_defined" runs the element's keyframe sequence on the container with no shift,
 * and any other value goes to applyAnimation. Every other callback is empty.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bridefen.android.reader.image.ImageLoadListener;
import com.bridefen.android.reader.view.AbsoluteLayout;

/** 图片加载完成后播放动画 **/
class ImageFallbackListener implements ImageLoadListener {
	final ImageElement element;
	private final String animation;
	private final AbsoluteLayout container;
	private final PageMetrics pageMetrics;
	private final Context context;

	ImageFallbackListener(ImageElement aImageElement, String animation,
			AbsoluteLayout container, PageMetrics pageMetrics,
			Context context) {
        element = aImageElement;
		this.animation = animation;
		this.container = container;
		this.pageMetrics = pageMetrics;
		this.context = context;
	}

	@Override
	public void onLoadingFailed(String path, View view, String message) {
	}

	@Override
	public void onLoadingStarted(String path, View view) {
	}

	@Override
	public void onLoadingComplete(String path, View view, Bitmap bitmap) {
		// A null bitmap skips the animation, leaving the container at its layout position.
		if (bitmap != null) {
			// eg: user_defined
			if ("user_defined".equalsIgnoreCase(animation)) {
				element.playSlideAnimation(container, pageMetrics, 0, 0);
			} else {
				ImageElement.applyAnimation(context, container, animation);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String path, View view) {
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
