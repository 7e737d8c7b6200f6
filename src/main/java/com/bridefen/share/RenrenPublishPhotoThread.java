package com.bridefen.share;

import com.renren.api.connect.android.exception.RenrenException;
import com.renren.api.connect.android.photos.PhotoUploadRequestParam;
import com.renren.api.connect.android.photos.PhotoUploadResponseBean;

import java.io.File;

/**
 * Uploads one photo with a caption on a worker thread.
 */
class RenrenPublishPhotoThread extends Thread {
	
	final RenrenShare owner;
	
	private final String caption;
	private final String imagePath;
	private final ShareListener callback;
	
	RenrenPublishPhotoThread(RenrenShare owner, String caption, String imagePath,
			ShareListener callback) {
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
		// The path is not checked here; a missing file surfaces as an exception from publishPhoto.
		param.setFile(new File(imagePath));
		try {
			PhotoUploadResponseBean response = owner.renren.publishPhoto(param);
			// The success payload is the response bean's toString output.
			callback.onSuccess(response.toString());
			owner.handler.post(new ShareMessageRunnable(owner, ResourceIds.share_success));
		} catch (RenrenException e) {
			callback.onError(e);
			
			owner.handler.post(new ShareMessageRunnable(owner, e.getMessage()));
			e.printStackTrace();
		} catch (Throwable e) {
			callback.onError(new Exception(e));
			
			owner.handler.post(new ShareMessageRunnable(owner, ResourceIds.share_failed));
			e.printStackTrace();
		}
	}
}
