package com.bridefen.android.reader.model;

/**
 * A sound of an ad slide: its file, how it plays, and the ad it reports under.
 */
public class AudioItem {
	private String file;
	/**
	 * The play mode is a bare int and zero until set.
	 */
	private int playMode;
	/**
	 * The ad record the sound reports under, null until set.
	 */
	private AdItem adInfo;

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public int getPlayMode() {
		return playMode;
	}

	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}

	public AdItem getAdInfo() {
		return adInfo;
	}

	public void setAdInfo(AdItem adInfo) {
		this.adInfo = adInfo;
	}
}
