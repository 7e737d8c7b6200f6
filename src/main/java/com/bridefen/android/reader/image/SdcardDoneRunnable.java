package com.bridefen.android.reader.image;

import android.widget.ImageView;

/** On the main thread: the decoded image goes into its view, if the view still waits for it. */
class SdcardDoneRunnable implements Runnable {
	private final ImageLoadTask task;

	SdcardDoneRunnable(ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ImageView view = task.getBoundView();
		// When the view is no longer bound or no bitmap was decoded, nothing is set and the
		// listener is not told.
		if (view != null && task.bitmap != null) {
			view.setImageBitmap(task.bitmap);
			task.listener.onLoadComplete(task.imagePath, view, task.bitmap);
		}
	}
}
