/*
 * Callback contract with one method for playback resuming and one for pausing.
 */
package com.bridefen.android.reader.view;

/**
 * 播放接口
 */
public interface PlaybackListener {

	public void onResumed();

	public void onPaused();

}
