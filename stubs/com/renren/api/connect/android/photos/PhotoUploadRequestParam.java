// Stand-in for the Renren SDK's photo request (not served by any registry), filled by
// RenrenPublishPhotoThread.
package com.renren.api.connect.android.photos;

import java.io.File;

public class PhotoUploadRequestParam {

	private String caption;
	private File file;

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
}
