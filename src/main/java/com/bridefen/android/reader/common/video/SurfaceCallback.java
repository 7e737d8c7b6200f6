package com.bridefen.android.reader.common.video;

import android.view.SurfaceHolder;

/**
 * The video opens once its surface exists and is released when the surface goes.
 */
class SurfaceCallback implements SurfaceHolder.Callback {
	final VideoView view;

	SurfaceCallback(VideoView view) {
		this.view = view;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Set before openVideo so the opening finds the new surface.
		view.surfaceHolder = holder;
		view.openVideo();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The surface's size in pixels, which may differ from the video's size.
		view.displayWidth = width;
		view.displayHeight = height;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared before release so the view no longer holds a destroyed surface.
		view.surfaceHolder = null;
		view.release();
	}
}
