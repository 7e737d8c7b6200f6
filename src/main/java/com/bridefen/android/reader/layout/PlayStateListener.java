package com.bridefen.android.reader.layout;

import android.content.Context;

import com.bridefen.android.reader.common.video.VideoStateListener;
import com.bridefen.android.reader.view.MediaVideoView;

/**
 * A page video starts or stops: its play time is recorded, and its seek bar follows it.
 */
class PlayStateListener implements VideoStateListener {
	final VideoLayoutItem item;
	private final MediaVideoView video;
	private final Context context;

	PlayStateListener(VideoLayoutItem item, MediaVideoView video, Context context) {
		this.item = item;
		this.video = video;
		this.context = context;
	}

	@Override
	public void onPlayStateChanged() {
		// Called on both start and stop, so the state is read from the video rather than passed
		// in.
		if (video.isPlaying()) {
			item.recordPlayTime();
			// The play time is recorded before the seek bar update is queued, so the update sees
			// it.
			item.handler.sendEmptyMessage(VideoHandler.UPDATE);
		} else {
			item.restorePlayTime();
		}
	}
}
