package com.bridefen.android.reader.model;

/**
 * What a share action sends and how: 1 a menu, 2 or 3 the share screen; image mode 4 sends a screenshot of the page.
 */
public class ShareInfo {
	private String content;
	private String image;
	/**
	 * Both modes are 0 when the action gives none or gives text that is not a decimal number.
	 */
	private int imageMode;
	private int shareMode;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getImageMode() {
		return imageMode;
	}

	public void setImageMode(int imageMode) {
		this.imageMode = imageMode;
	}

	public int getShareMode() {
		return shareMode;
	}

	public void setShareMode(int shareMode) {
		this.shareMode = shareMode;
	}
}
