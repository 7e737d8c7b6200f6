/*
 * Pans and zooms an image through one Matrix it owns, applied to the ImageView on every move. The
 * scale starts at the image's fit inside the view. One finger moves the image by the change since
 * the last event. Two fingers scale by the ratio of their spacing to the last spacing, around the
 * first finger.
 */
package com.bridefen.android.reader.util;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags move an image in a popup and two fingers zoom it, between its fitted size and three
 * times that.
 */
public class ZoomTouchListener implements View.OnTouchListener {
	private final float minScale;
	private final Matrix matrix = new Matrix();
	private float scale;
	private float lastX;
	private float lastY;
	private float lastSpacing;

	public ZoomTouchListener(int viewWidth, int viewHeight, int imageWidth, int imageHeight) {
		// The fit is the smaller ratio: a 600x400 view and a 1200x400 image give min(0.5, 1.0) =
		// 0.5. Math.max(1, ...) keeps a zero image size from dividing by zero.
		minScale = Math.min((float) viewWidth / Math.max(1, imageWidth), (float) viewHeight / Math.max(1, imageHeight));
		scale = minScale;
		matrix.setScale(scale, scale);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpacing = spacing(event);
			break;
		case MotionEvent.ACTION_MOVE:
			// Fingers that start 10 pixels apart or closer fall through to panning, so the ratio
			// below never divides by a tiny spacing.
			if (event.getPointerCount() > 1 && lastSpacing > 10f) {
				float spacing = spacing(event);
				float target = Math.max(minScale, Math.min(minScale * 3, scale * spacing / lastSpacing));
				matrix.postScale(target / scale, target / scale, event.getX(0), event.getY(0));
				scale = target;
				lastSpacing = spacing;
			} else {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			view.setScaleType(ImageView.ScaleType.MATRIX);
			view.setImageMatrix(matrix);
			break;
		default:
			break;
		}
		return true;
	}

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
