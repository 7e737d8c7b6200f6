/*
 * Shows an image in an ImageView from the memory cache, from app assets (plain or decrypted), or
 * from sdcard files or the network through a background ImageLoadTask. display first notifies the
 * listener and tries the shared ImageCache by key; on a miss, resolveSource picks the path from
 * PageMetrics. Asset images decode synchronously on the calling thread. Other sources put a
 * LoadingDrawable holding the task into the view and submit the task to a static executor. That
 * drawable is how getTaskOf, shouldLoad and a task's getBoundView find which load currently owns a
 * view.
 */
package com.bridefen.android.reader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bridefen.android.network.ApiClient;
import com.bridefen.android.reader.layout.PageMetrics;

import java.util.concurrent.ExecutorService;

public class ImageLoader {
    /**
     * Set by ImageLoadTask on the network path each time it downloads.
     */
    ApiClient downloader;
    /**
     * Shared cache obtained from ImageFactory. display checks it for null before the lookup, but
     * the asset paths and the tasks call into it directly and assume it is non-null.
     */
    ImageCache cache;
    private boolean fadeEnabled = true;
    Context context;

    private static final int TRANSITION_MS = 200;
    /**
     * Static and set only by the first loader constructed, so every instance submits to the same
     * executor.
     */
    private static ExecutorService executor;
    /**
     * These values match the literal message codes ImageLoadTask sends: 257 carries a download
     * exception, and 258 follows a cache put.
     */
    private static final int MSG_EXCEPTION = 257;
    private static final int MSG_LOADED = 258;

    private Bitmap defaultBitmap;
    /**
     * Used whenever display receives a null listener.
     */
    private final ImageLoadListener defaultListener = new DefaultLoadListener();

    private static ImageLoader instance = null;


    /**
     * Lazily creates one shared loader with the first caller's context; contexts passed on later
     * calls are ignored.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null)
            instance = new ImageLoader(context);
        return instance;
    }

    public ImageLoader(Context context) {
        this(context, null);
    }

    public ImageLoader(Context context, Bitmap defaultBitmap) {
        this.defaultBitmap = defaultBitmap;
        this.context = context;
        this.cache = ImageFactory.getCache(context);
        if (executor == null) {
            executor = ImageFactory.getExecutor(context);
        }
    }


    /**
     * Has an effect only while no default is set, so the first non-null bitmap set wins.
     */
    public void setDefaultBitmap(Bitmap bitmap) {
        if (defaultBitmap == null) {
            this.defaultBitmap = bitmap;
        }
    }

    /**
     * Follows the same first-wins rule, decoding the resource with default BitmapFactory settings.
     */
    public void setDefaultBitmapRes(int resId) {
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
    }



    /**
     * The shorter overloads all end in the full display method. ops defaults to null and
     * reqWidth/reqHeight to 0, which together mean default decode options.
     */
    public void display(final String key, final String imgPath, final ImageView imageView,
                        final PageMetrics pageInfo, ImageLoadListener listener) {
        display(key, imgPath, imageView, null, null, pageInfo, listener);
    }

    public void display(final String key, final String imgPath, final ImageView imageView,
                        final Bitmap loadingBitmap, final PageMetrics pageInfo, ImageLoadListener listener) {
        display(key, imgPath, imageView, loadingBitmap, null, pageInfo, listener);
    }

    /**
     * 对指定 ImageView 显示图片
     *
     * @param key          缓存文件名
     * @param imgPath      缓存图片路径
     * @param loadingBitmap 等待指定Bitmap
     * @param reqWidth     需求宽
     * @param reqHeight    需求高
     */
    public void display(final String key, final String imgPath, final ImageView imageView,
                        final Bitmap loadingBitmap, int reqWidth, int reqHeight,
                        final PageMetrics pageInfo, ImageLoadListener listener) {
        display(key, imgPath, imageView, loadingBitmap, null, reqWidth, reqHeight, pageInfo, listener);
    }

    public void display(final String key, final String imgPath, final ImageView imageView,
                        final Bitmap loadingBitmap, BitmapFactory.Options ops, final PageMetrics pageInfo, ImageLoadListener listener) {
        display(key, imgPath, imageView, loadingBitmap, ops, 0, 0, pageInfo, listener);
    }

    /**
     * 对指定 ImageView 显示图片
     *
     * @param key          缓存文件名
     * @param imgPath      缓存图片路径
     * @param loadingBitmap 等待指定Bitmap
     */
    public void display(final String key, final String imgPath, final ImageView imageView,
                        final Bitmap loadingBitmap, BitmapFactory.Options ops, int reqWidth, int reqHeight,
                        final PageMetrics pageInfo, ImageLoadListener listener) {
        // A null loading bitmap or listener falls back to the loader's defaults. onLoadStart runs
        // before any lookup, so the listener is started on every call, even on a cache hit.
        final Bitmap _loadingBitmap = loadingBitmap == null ? defaultBitmap : loadingBitmap;
        final ImageLoadListener _listener = listener == null ? defaultListener : listener;
        _listener.onLoadStart(imgPath, imageView);
        Bitmap tmp = null;
        if (cache != null) {
            tmp = cache.get(key);
        }
        // The source is resolved before the cache check but is only used on a miss.
        ImageSource source = resolveSource(pageInfo);
        if (tmp != null) {//首先从内存中获取
            imageView.setImageBitmap(tmp);
            _listener.onLoadComplete(imgPath, imageView, tmp);
        } else {
            //根据图片获取方式 分情况处理
            switch (source) {
                case SdcardDecrytion:
                case Sdcard:
                case Network:
                    // Skips starting a task when the view already has a pending task for the same
                    // key, so repeated display calls do not queue duplicates.
                    if (shouldLoad(key, imageView)) {
                        LoadingDrawable loadingDrawable;
                        final ImageLoadTask bitmapLoader = new ImageLoadTask(this, imageView, key, imgPath, ops, reqWidth, reqHeight, source, pageInfo, _listener);
                        // The drawable shows the placeholder and records the task. It is set on
                        // the view before submission so that the task's getBoundView sees itself
                        // as the owner.
                        loadingDrawable = new LoadingDrawable(context.getResources(),
                                _loadingBitmap, bitmapLoader);
                        imageView.setImageDrawable(loadingDrawable);//starting bitmap loading...
                        executor.submit(bitmapLoader);

                    }
                    break;
                case Assert:
                    // The asset decode runs on the calling thread. A null result leaves the view
                    // unchanged, and onLoadComplete is not called.
                    Bitmap bitmap = decode(imgPath, ops, reqWidth, reqHeight);
                    if (bitmap != null) {
                        cache.put(key, bitmap);
                        imageView.setImageBitmap(bitmap);
                        _listener.onLoadComplete(imgPath, imageView, bitmap);
                    }
                    break;
                case AssertDecrytion:
                    bitmap = decodeWithSource(imgPath, ops, reqWidth, reqHeight, pageInfo);
                    if (bitmap != null) {
                        cache.put(key, bitmap);
                        imageView.setImageBitmap(bitmap);
                        _listener.onLoadComplete(imgPath, imageView, bitmap);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Asset counterpart of ImageLoadTask.decode, with the same priority: explicit ops first, then
     * a positive width and height, then createDecodeOptions.
     */
    private Bitmap decode(final String imgPath, BitmapFactory.Options ops, int reqWidth, int reqHeight) {
        Bitmap bitmap;
        if (ops != null) {
            bitmap = cache.decodeAsset(context, imgPath, ops);
        } else {
            if (reqWidth > 0 && reqHeight > 0) {
                bitmap = cache.decodeAsset(context, imgPath, reqWidth, reqHeight);
            } else {
                ops = createDecodeOptions();
                bitmap = cache.decodeAsset(context, imgPath, ops);
            }
        }
        return bitmap;
    }

    /**
     * Decrypting asset decode using the same choice order, passing pageInfo to the cache.
     */
    private Bitmap decodeWithSource(final String imgPath, BitmapFactory.Options ops, int reqWidth, int reqHeight, final PageMetrics pageInfo) {
        Bitmap bitmap;
        if (ops != null) {
            bitmap = cache.decodeAssetDecrypted(context, imgPath, ops, pageInfo);
        } else {
            if (reqWidth > 0 && reqHeight > 0) {
                bitmap = cache.decodeAssetDecrypted(context, imgPath, reqWidth, reqHeight, pageInfo);
            } else {
                ops = createDecodeOptions();
                bitmap = cache.decodeAssetDecrypted(context, imgPath, ops, pageInfo);
            }
        }
        return bitmap;
    }

    /**
     * Full-size decode: bounds-only mode is off, sample size 1 keeps every pixel, and the format
     * is 32-bit ARGB; the purgeable and input-shareable flags are set together.
     */
    final BitmapFactory.Options createDecodeOptions() {
        final BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = false;
        ops.inPurgeable = true;
        ops.inInputShareable = true;
        ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
        ops.inSampleSize = 1;
        return ops;
    }

    private void setBitmapWithFade(ImageView imageView, Bitmap bitmap) {
        if (fadeEnabled) {
            final TransitionDrawable transitionDrawable = new TransitionDrawable(
                    new Drawable[]{
                            new ColorDrawable(android.R.color.transparent),
                            new BitmapDrawable(context.getResources(), bitmap)});
            imageView.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(TRANSITION_MS);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Finds the task that owns a view through the view's current drawable. A null view, or any
     * drawable other than a LoadingDrawable, yields null.
     */
    static ImageLoadTask getTaskOf(final ImageView imageview) {
        if (imageview != null) {
            final Drawable drawable = imageview.getDrawable();
            if (drawable instanceof LoadingDrawable) {
                final LoadingDrawable loadingDrawable = (LoadingDrawable) drawable;
                return loadingDrawable.getTask();
            }
        }
        return null;
    }

    /**
     * 根据 cacheKey，判断当前ImageView需要执行任务
     */
    public static boolean shouldLoad(String key, ImageView imageView) {
        // Returns false only when the view's pending task has an equal non-null key, for example a
        // pending "a" with key "a". No task, a different key, or a task with a null key all return
        // true.
        boolean shouldLoad = true;
        final ImageLoadTask oldTask = getTaskOf(imageView);
        if (oldTask != null) {
            final String oldKey = oldTask.cacheKey;
            if (oldKey == null || !oldKey.equals(key)) {
                shouldLoad = true;
            } else {
                shouldLoad = false;
            }
        }
        return shouldLoad;

    }

    /**
     * A null pageInfo means network. Storage type 1 means sdcard and any other value means assets;
     * encrypt type 1 picks the decrypting variant. For example, storage 2 with encrypt 1 gives
     * AssertDecrytion.
     */
    public ImageSource resolveSource(PageMetrics pageInfo) {
        if (pageInfo == null)
            return ImageSource.Network;
        if (pageInfo.getStorageType() == 1) {
            if (pageInfo.getEncryptType() == 1)
                return ImageSource.SdcardDecrytion;
            else
                return ImageSource.Sdcard;
        } else {
            if (pageInfo.getEncryptType() == 1)
                return ImageSource.AssertDecrytion;
            else
                return ImageSource.Assert;
        }
    }

}
