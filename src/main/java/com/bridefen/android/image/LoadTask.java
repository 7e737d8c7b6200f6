/*
 * Runs on an executor thread to produce one bitmap for one view: it decodes from the place chosen
 * by ImageSource, falls back to a download for NetWork, stores the result through ImageCache.put
 * and signals its LoadHandler. The bitmap is not sent in the message; the handler reads it back
 * from the cache by key. Each step first calls getView, so work stops once the view is gone or
 * rebound to another task.
 */
package com.bridefen.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.bridefen.android.network.ApiClient;

import java.lang.ref.WeakReference;

/**
 * LoadTask with Handler to load image using the thread-pool.
 * 
 */
class LoadTask implements Runnable {
    /**
     * The request url, also used as the cache key and the downloaded file's name.
     */
    final String key;
    final ImageLoader loader;

    // Don't affect the GC process
    private final WeakReference viewRef;
    private final String fileName;
    private Handler handler;
    private Options options;
    private ImageSource source;

    public LoadTask(ImageLoader loader, ImageView imageView, String url, String fileName, Options options, ImageSource source) {
        this.loader = loader;
        // Created on the thread building the task, so results are posted back to that thread.
        this.handler = new LoadHandler(this);
        viewRef = new WeakReference(imageView);
        this.key = url;
        this.fileName = fileName;
        this.options = options;
        this.source = source;
    }

    @Override
	public void run() {
    	Bitmap bitmap = null;
    	// The defaults halve each dimension at two bytes per pixel: an 800x600 image decodes to
    	// 400x300, 240,000 bytes.
    	if (options == null) {
    		options = new Options();
    	    options.inJustDecodeBounds = false;
    		options.inPurgeable = true;
        	options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = 2;
    	}
    	
    	if (source == ImageSource.Shelf && loader.cache != null && getView() != null) {
    		bitmap = loader.cache.decodeShelf(key, fileName, options);
    	}
    	if (source == ImageSource.SDcard && loader.cache != null && getView() != null) {
    		bitmap = loader.cache.decodeSdCard(key, fileName, options);
    	}
    	if (source == ImageSource.NetWork && loader.cache != null && getView() != null) {
    		bitmap = loader.cache.decodeFromPicDir(key, options);
    	}
    	// Only NetWork falls back to a download; a failed download posts the error message but
    	// decoding of CACHE_PATH + key is still tried.
    	if (bitmap == null && source == ImageSource.NetWork) {
	        if (getView() != null) {
		    	loader.apiClient = ApiClient.getInstance(loader.context);
		    	try {
			    	loader.apiClient.download(loader.context, fileName,
			    			ImageFactory.CACHE_PATH + key);
		    	} catch (Exception ex) {
		    		Message message = Message.obtain(handler, 0x101, ex);
                    handler.sendMessage(message);
		    	}
		    	bitmap = BitmapFactory.decodeFile(ImageFactory.CACHE_PATH + key, options);
	        }
    	}
    	// Success is signalled only when a cache exists, because the handler reads the bitmap from
    	// it.
    	if (bitmap != null) {
	        if (loader.cache != null) {
	            loader.cache.put(key, bitmap);
	            handler.sendEmptyMessage(0x102);
	        }
    	}
	}

	/**
	 * Returns the view only while its LoadingDrawable still points to this task; a collected or
	 * rebound view gives null.
	 */
	final ImageView getView() {
        final ImageView image = (ImageView) viewRef.get();
        final LoadTask task = ((LoadTask) ImageLoader.getTask(image));
        if (this == task) {
            return image;
        }
        return null;
    }

}
