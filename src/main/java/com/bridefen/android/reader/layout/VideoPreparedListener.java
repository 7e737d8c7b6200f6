/*
 * When MediaPlayer has prepared a page video, sets looping from the item's playCount and sends one
 * UPDATE to the item's VideoHandler so the seek bar and times fill in.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * A page video is ready: it loops as often as its PlayCount says, and its times are shown.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoLayoutItem item;
	private final AbsoluteLayout frame;
	private final RelativeLayout layout;
	private final Context context;
	private final PageMetrics metrics;
	private final ChannelFilter filter;
	private final android.widget.AbsoluteLayout.LayoutParams params;

	VideoPreparedListener(VideoLayoutItem item, AbsoluteLayout frame, RelativeLayout layout, Context context,
			PageMetrics metrics, ChannelFilter filter, android.widget.AbsoluteLayout.LayoutParams params) {
		this.item = item;
		this.frame = frame;
		this.layout = layout;
		this.context = context;
		this.metrics = metrics;
		this.filter = filter;
		this.params = params;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// A playCount of 1 plays once. Any other value, 0 or 3 included, loops with no limit here,
		// since only the looping switch is set.
		mp.setLooping(item.playCount != 1);
		// This first UPDATE fills in the duration right away. The handler reposts only while
		// playing, so a video that has not started gets this single refresh.
		item.handler.sendEmptyMessage(VideoHandler.UPDATE);
	}
}
