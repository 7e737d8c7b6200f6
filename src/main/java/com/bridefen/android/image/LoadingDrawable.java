package com.bridefen.android.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * BitmapDrawable for binding the requested image url on ImageView
 * 
 */
class LoadingDrawable extends BitmapDrawable {
    // Bind the task with this drawable
    private final WeakReference taskRef;

    /**
     * Shows the placeholder and records which task owns the view. The task is held weakly so this
     * drawable does not keep it alive.
     */
    public LoadingDrawable(Resources res, Bitmap bitmap, LoadTask task) {
        super(res, bitmap);
        taskRef = new WeakReference(task);
    }

    /**
     * Returns null once the task has been collected.
     */
    public LoadTask getTask() {
        return (LoadTask) taskRef.get();
    }
}
