package com.bridefen.android.reader.util;

/**
 * Told each frame of a RollOverAnimation how far it has run (0 to 1).
 */
public interface AnimationProgressListener {
	/**
	 * Called at the start of every frame, before that frame's rotation is set.
	 */
	void onAnimationProgress(float interpolatedTime);
}
