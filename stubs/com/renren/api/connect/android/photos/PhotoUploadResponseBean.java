// Stand-in for the Renren SDK's photo answer (not served by any registry): the new photo's id and
// caption, which RenrenPublishPhotoThread reports through toString().
package com.renren.api.connect.android.photos;

public class PhotoUploadResponseBean {

	private final long pid;
	private final String caption;

	public PhotoUploadResponseBean(long pid, String caption) {
		this.pid = pid;
		this.caption = caption;
	}

	@Override
	public String toString() {
		return "pid=" + pid + ", caption=" + caption;
	}
}
