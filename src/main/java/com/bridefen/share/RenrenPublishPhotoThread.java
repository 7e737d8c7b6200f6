/*
 * Uploads a captioned photo to Renren on a background thread through the owner's Renren client. On
 * success it calls onShareComplete with the response's string form and posts a success toast. A
 * RenrenException toasts its own message. Any other Throwable is wrapped in an Exception for
 * onShareError and toasts the generic failure text. Callbacks run on this worker thread; only the
 * toasts go through the owner's handler.
 */
package com.bridefen.share;

import com.renren.api.connect.android.exception.RenrenException;
import com.renren.api.connect.android.photos.PhotoUploadRequestParam;
import com.renren.api.connect.android.photos.PhotoUploadResponseBean;

import java.io.File;

class RenrenPublishPhotoThread extends Thread {
	
	final RenrenShare owner;
	
	private final String caption;
	private final String imagePath;
	private final ShareCallback callback;
	
	RenrenPublishPhotoThread(RenrenShare owner, String caption, String imagePath,
			ShareCallback callback) {
		super();
		this.owner = owner;
		this.caption = caption;
		this.imagePath = imagePath;
		this.callback = callback;
	}

	@Override
	public void run() {
		// photo upload
		PhotoUploadRequestParam param = new PhotoUploadRequestParam();
		param.setCaption(caption);
		param.setFile(new File(imagePath));
		try {
			PhotoUploadResponseBean response = owner.renren.publishPhoto(param);
			callback.onShareComplete(response.toString());
			owner.handler.post(new ToastRunnable(owner, ResourceIds.share_success));
		} catch (RenrenException e) {
			callback.onShareError(e);
			
			owner.handler.post(new ToastRunnable(owner, e.getMessage()));
			e.printStackTrace();
		} catch (Throwable e) {
			callback.onShareError(new Exception(e));
			
			owner.handler.post(new ToastRunnable(owner, ResourceIds.share_failed));
			e.printStackTrace();
		}
	}
}
