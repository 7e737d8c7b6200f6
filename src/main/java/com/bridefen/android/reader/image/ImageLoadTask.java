/*
 * Loads one bitmap for a single ImageView on an executor thread, choosing a plain file decode, a
 * decrypting file decode or a download-then-decode path by the source type. Each result is put
 * into the owner's shared cache. A loaded message (258) and a source-specific Runnable are then
 * posted through a LoadHandler created on the thread that built the task. The view is held through
 * a weak reference, and getBoundView checks that the view's LoadingDrawable still points at this
 * task, which lets the network path skip work once the view has been given to another load.
 */
package com.bridefen.android.reader.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.bridefen.android.network.ApiClient;
import com.bridefen.android.reader.layout.PageMetrics;

import java.lang.ref.WeakReference;

class ImageLoadTask implements Runnable {
    final ImageLoader owner;

    /**
     * Read by getBoundView; once the view has been collected, the reference yields null there.
     */
    private final WeakReference viewRef;
    /**
     * Key for the memory cache and, on the network path, also the local file that the download is
     * written to and decoded from.
     */
    final    String cacheKey;

    final    String imagePath;
    ImageView view;
    Bitmap bitmap;

    private BitmapFactory.Options decodeOptions;
    private int reqWidth;
    private int reqHeight;
    private ImageSource sourceType;
    private PageMetrics pageInfo;
    ImageLoadListener listener;
    private Handler handler;

    public ImageLoadTask(ImageLoader imageLoader,ImageView imageView, String key,String imgPath,
                         BitmapFactory.Options ops, int reqWidth, int reqHeight, ImageSource type, PageMetrics pageInfo, ImageLoadListener listener) {
        this.owner = imageLoader;
        this.bitmap = null;
        this.handler = new LoadHandler(this);

        this.viewRef = new WeakReference<ImageView>(imageView);
        this.cacheKey = key;
        this.imagePath = imgPath;
        this.decodeOptions = ops;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.sourceType = type;
        this.pageInfo = pageInfo;
        this.listener = listener;
        this.view = imageView;
    }

    @Override
    public void run() {

        // Sdcard: decodes the file at imagePath. If the decode runs out of memory, bitmap stays
        // null, and that value still goes to cache.put and the posted messages.
        if (sourceType == ImageSource.Sdcard) {
            try {
                bitmap = decode(imagePath, decodeOptions, reqWidth, reqHeight);
            } catch (java.lang.OutOfMemoryError error) {
                System.out.println("????????????");
            }
            owner.cache.put(cacheKey, bitmap);
            handler.sendEmptyMessage(258);
            handler.post(new SdcardDoneRunnable(this));
        } else if (sourceType == ImageSource.SdcardDecrytion) {
            bitmap = decodeWithSource(imagePath, decodeOptions, reqWidth, reqHeight, pageInfo);
            owner.cache.put(cacheKey, bitmap);
            handler.sendEmptyMessage(258);
            handler.post(new DecryptDoneRunnable(this));
        } else if (sourceType == ImageSource.Network) {
            // Network: first tries a file already stored under cacheKey, but only while this task
            // still owns the view.
            if (owner.cache != null && getBoundView() != null) {
                bitmap = decode(cacheKey, decodeOptions, reqWidth, reqHeight);
            }
            if (bitmap == null && getBoundView() != null) {
                owner.downloader = ApiClient.getInstance(owner.context);
                try {
                    // Downloads imagePath to cacheKey. A failure sends message 257 carrying the
                    // exception, and the decode below is still attempted afterwards.
                    owner.downloader.download(owner.context, imagePath, cacheKey);
                } catch (final Exception e) {
                    handler.sendMessage(Message.obtain(handler, 257, e));
                }
                bitmap = decode(cacheKey, decodeOptions, reqWidth, reqHeight);
            }
            // Nothing is cached or posted when both attempts give no bitmap, or when another task
            // took the view before either attempt ran.
            if (bitmap != null && owner.cache != null) {
                owner.cache.put(cacheKey, bitmap);
                handler.sendEmptyMessage(258);
                handler.post(new NetworkDoneRunnable(this));
            }
        }
    }

    /**
     * Options take priority over size. Given ops, they are used as is; otherwise a positive width
     * and height select a size-targeted decode. Anything else, for example 200 by 0, falls back to
     * createDecodeOptions.
     */
    private Bitmap decode(final String imgPath, BitmapFactory.Options ops, int reqWidth, int reqHeight) {
        Bitmap bitmap;
        if (ops != null) {
            bitmap = owner.cache.decodeFile(imgPath, ops);
        } else {
            if (reqWidth > 0 && reqHeight > 0) {
                bitmap = owner.cache.decodeFile(imgPath, reqWidth, reqHeight);
            } else {
                ops = owner.createDecodeOptions();
                bitmap = owner.cache.decodeFile(imgPath, ops);
            }
        }
        return bitmap;
    }

    /**
     * Uses the same choice order as decode, but goes through the decrypting decoder, which also
     * gets pageInfo.
     */
    private Bitmap decodeWithSource(final String imgPath, BitmapFactory.Options ops, int reqWidth, int reqHeight, final PageMetrics pageInfo) {
        Bitmap bitmap;
        if (ops != null) {
            bitmap = owner.cache.decodeSdcardDecrypted(owner.context, imgPath, ops, pageInfo);
        } else {
            if (reqWidth > 0 && reqHeight > 0) {
                bitmap = owner.cache.decodeSdcardDecrypted(owner.context, imgPath, reqWidth, reqHeight, pageInfo);
            } else {
                ops = owner.createDecodeOptions();
                bitmap = owner.cache.decodeSdcardDecrypted(owner.context, imgPath, ops, pageInfo);
            }
        }
        return bitmap;
    }

    /**
     * Returns the view only if it is still alive and its current drawable's task is this one. It
     * returns null when the view was collected or when a newer display call replaced the
     * LoadingDrawable.
     */
    final ImageView getBoundView() {
        final ImageView view = (ImageView) viewRef.get();
        final ImageLoadTask biticket = owner.getTaskOf(view);
        if (this != biticket) {
            return null;
        }
        return view;
    }


}
