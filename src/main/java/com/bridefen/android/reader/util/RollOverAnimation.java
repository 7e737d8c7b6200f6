package com.bridefen.android.reader.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view over around its centre, on the X or the Y axis: a quarter turn away, then a quarter
 * turn back with the other face showing (the listener swaps the faces halfway).
 */
public class RollOverAnimation extends Animation {
	public static final int AXIS_X = 0;
	public static final int AXIS_Y = 1;
	private final float centerX;
	private final float centerY;
	private final boolean forward;
	/**
	 * Turns on the Y axis unless setAxis picks X.
	 */
	private int axis = AXIS_Y;
	private AnimationProgressListener progressListener;
	private final Camera camera = new Camera();

	public RollOverAnimation(float centerX, float centerY, boolean forward) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.forward = forward;
		// Half a second for the whole turn, a quarter second each half.
		setDuration(500);
	}

	public void setAxis(int axis) {
		this.axis = axis;
	}

	public void setProgressListener(AnimationProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (progressListener != null) {
			progressListener.onAnimationProgress(interpolatedTime);
		}
		// Example: 0.25 gives 45 degrees, 0.5 gives 90 (edge on), 0.51 jumps to about -88, and 1
		// comes back to 0, so the second half turns in from the other side.
		float degrees = interpolatedTime <= 0.5F ? 180 * interpolatedTime : 180 * interpolatedTime - 180;
		if (!forward) {
			// A backward turn mirrors every angle.
			degrees = -degrees;
		}
		Matrix matrix = t.getMatrix();
		// save and restore leave the camera as it was before this frame.
		camera.save();
		if (axis == AXIS_X) {
			camera.rotateX(degrees);
		} else {
			camera.rotateY(degrees);
		}
		camera.getMatrix(matrix);
		camera.restore();
		// The centre is moved to the origin before the rotation and back after, so the turn is
		// about the centre, not the top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
