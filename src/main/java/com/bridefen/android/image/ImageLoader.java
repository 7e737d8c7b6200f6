/*
 * Binds images to ImageViews: a memory-cache hit is set at once, otherwise a LoadTask is submitted
 * to a shared executor while the view shows a LoadingDrawable holding the placeholder and a weak
 * link to that task. That drawable is how a view remembers which URL it is loading, so needsLoad
 * can skip duplicate requests and the worker and handler can tell when the view was reused for
 * another URL. Finished bitmaps reach the view through showBitmap on the thread that created the
 * task.
 */
package com.bridefen.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bridefen.android.network.ApiClient;

import java.util.concurrent.ExecutorService;

/**
 * Basic ImageLoader for android, support memory/disk cache.
 * Can be used for ImageView or ListView or GridView and other views which need to load images from network or sdcards.
 * 
 */
public class ImageLoader {
    /**
     * Same values LoadHandler switches on for failure and success.
     */
    private static final int MSG_ERROR   = 0x101;
    private static final int MSG_SUCCESS = 0x102;
    private static final int FADE_DURATION_MS = 200;

    /**
     * Static, so every loader shares the pool made by the first constructor call.
     */
    private static ExecutorService executor;

    Bitmap placeholder;

    ImageCache cache;

    private boolean fadeEnabled = true;
    
    Context context;
    
    ApiClient apiClient;

    /**
     * Each loader gets its cache from ImageFactory; placeholder may be null.
     */
    public ImageLoader(Context context, Bitmap placeholderBitmap) {
        this.placeholder = placeholderBitmap;
        this.context = context;
        cache = ImageFactory.createCache(context);
        if (executor == null) {
            executor = ImageFactory.createExecutor(context);
        }
    }

    public ImageLoader(Context context) {
        this(context, null);
    }

    public void setPlaceholder(Bitmap placeholder) {
        this.placeholder = placeholder;
    }

    public void setPlaceholder(int resId) {
        this.placeholder = BitmapFactory.decodeResource(context.getResources(), resId);
    }
    
    public void display(String url, String fileName, ImageView imageView) {
        display(url, fileName, imageView, placeholder);
    }
    
    public void display(String url, String fileName, ImageView imageView, Bitmap placeholder) {
    	// Null options make LoadTask use its own defaults; this chain ends in the network
    	// overload.
    	display(url, fileName, imageView, placeholder, null);
    }
    
    public void display(String url, String fileName, ImageView imageView, Bitmap placeholder, int width, int height) {
    }
    
    /**
     * Checks memory by url only; on a miss the view is bound to the new task before submission, so
     * the task's getView already finds it.
     */
    public void display(String url, String fileName, ImageView imageView, Bitmap placeholder, Options options, ImageSource source) {
        Bitmap bitmap = null;
        if (cache != null) {
            bitmap = cache.get(url);
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (needsLoad(url, imageView)) {
            LoadTask task = new LoadTask(this, imageView, url, fileName, options, source);
            LoadingDrawable drawable = new LoadingDrawable(context.getResources(), placeholder, task);
            imageView.setImageDrawable(drawable);
            executor.submit(task);
        }
    }
    
    /**
     * Same as the overload taking a source, with the source fixed to ImageSource.NetWork.
     */
    public void display(String url, String fileName, ImageView imageView, Bitmap placeholder, Options options) {
        Bitmap bitmap = null;
        if (cache != null) {
            bitmap = cache.get(url);
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (needsLoad(url, imageView)) {
            LoadTask task = new LoadTask(this, imageView, url, fileName, options, ImageSource.NetWork);
            LoadingDrawable drawable = new LoadingDrawable(context.getResources(), placeholder, task);
            imageView.setImageDrawable(drawable);
            executor.submit(task);
        }
    }
    /**
     * Cross-fades from a transparent layer to the bitmap over FADE_DURATION_MS, 200 ms, when
     * fadeEnabled is set.
     */
    void showBitmap(ImageView view, Bitmap bitmap) {
        if (fadeEnabled) {
            Drawable[] dwr = new Drawable[2];
            dwr[0] = new ColorDrawable(android.R.color.transparent);
            dwr[1] = new BitmapDrawable(context.getResources(), bitmap);
            TransitionDrawable drawable = new TransitionDrawable(dwr);
            view.setImageDrawable(drawable);
            drawable.startTransition(FADE_DURATION_MS);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns the task bound through a LoadingDrawable, or null when the view shows any other
     * drawable or the task has been collected.
     */
    static LoadTask getTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof LoadingDrawable) {
                final LoadingDrawable downloadedDrawable = (LoadingDrawable) drawable;
                return downloadedDrawable.getTask();
            }
        }
        return null;
    }

    /**
     * The LoadTask needs reloading if the ImageView isn't backed
     * up by a LoadingDrawable instance or the url has changed.
     */
    public static boolean needsLoad(final String url, final ImageView imageView) {
        // Example: a recycled row still loading "u1" and asked for "u1" gets false; asked for "u2"
        // it gets true, and the new LoadingDrawable replaces the old binding.
        final LoadTask task = getTask(imageView);
        if(task != null) {
            final String taskUrl = task.key;
            if (taskUrl != null && taskUrl.equals(url)) {
                return false;
            }
        }
        return true;
    }

}
