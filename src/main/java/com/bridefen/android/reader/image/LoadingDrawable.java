package com.bridefen.android.reader.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/** The placeholder an ImageView shows while its ImageLoadTask runs; it names the task. */
class LoadingDrawable extends BitmapDrawable {
	/**
	 * Weak, so a placeholder left in a view does not keep a finished task and its bitmap alive.
	 */
	private final WeakReference<ImageLoadTask> task;

	LoadingDrawable(Resources res, Bitmap placeholder, ImageLoadTask task) {
		super(res, placeholder);
		this.task = new WeakReference<ImageLoadTask>(task);
	}

	ImageLoadTask getTask() {
		// Null once the task has been collected.
		return task.get();
	}
}
