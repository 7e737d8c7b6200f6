// Stand-in for the PanoramaGL sample view (not served by any registry), written from
// ImageElement. The GL renderer is not rebuilt: the renderer is a plain view showing the
// panorama bitmap, filling its height, and a horizontal drag pans across it.
package com.android.panoramagl.hellopanorama;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class HelloPanorama {

	public final View renderer;
	private Bitmap bitmap;
	/** Degrees of view the bitmap spans; 360 wraps around at its ends. */
	private int angle = 360;
	private float panX;
	private float lastX;

	public HelloPanorama(Context context) {
		renderer = new View(context) {
			@Override
			protected void onDraw(Canvas canvas) {
				drawPanorama(canvas, getWidth(), getHeight());
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
					panX += lastX - event.getX();
					invalidate();
				}
				lastX = event.getX();
				return true;
			}
		};
	}

	public void setAngle(int angle) {
		this.angle = angle;
		renderer.invalidate();
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		renderer.invalidate();
	}

	private void drawPanorama(Canvas canvas, int width, int height) {
		if (bitmap == null || height == 0) {
			return;
		}
		float scale = (float) height / bitmap.getHeight();
		int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int x;
		if (Math.abs(angle) >= 360) {
			x = -(((Math.round(panX) % scaledWidth) + scaledWidth) % scaledWidth);
		} else {
			panX = Math.max(0, Math.min(panX, Math.max(0, scaledWidth - width)));
			x = -Math.round(panX);
		}
		for (; x < width; x += scaledWidth) {
			canvas.drawBitmap(bitmap, null, new Rect(x, 0, x + scaledWidth, height), null);
			if (Math.abs(angle) < 360) {
				break;
			}
		}
	}
}
