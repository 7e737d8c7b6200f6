/*
 * Delivers a LoadTask's outcome on the thread that created the task: 0x101 shows the loader's
 * placeholder, 0x102 shows the bitmap read back from the memory cache by the task's key. Results
 * for a view that is gone or rebound to another task are dropped because getView then returns
 * null.
 */
package com.bridefen.android.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * LoadHandler who posts the load task result to the corresponding view on main thread
 * 
 */
class LoadHandler extends Handler {
    final LoadTask task;

    LoadHandler(LoadTask holder) {
        super();
        this.task = holder;
    }

    @Override
    public void handleMessage(Message message) {
        ImageView imageView = task.getView();

        switch (message.what) {
        case 0x101:
        	if (imageView != null) {
        		imageView.setImageBitmap(task.loader.placeholder);
        	}
        	break;
        case 0x102:
            Bitmap bitmap = task.loader.cache.get(task.key);
            if (imageView != null && bitmap != null) {
                task.loader.showBitmap(imageView, bitmap);
            }
            break;
        }
    }
}
