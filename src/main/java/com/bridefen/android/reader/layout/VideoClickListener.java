/*
 * Plays a hotspot's video in PopupVideoPlayerActivity, passing as intent extras what the player
 * needs to find and open the file. play is static and needs no listener instance.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.reader.common.video.PopupVideoPlayerActivity;

/**
 * A video hotspot: a tap plays the linked video full screen.
 */
class VideoClickListener implements View.OnClickListener {
	final HotspotController parent;
	private final Context context;
	private final String fileName;
	private final PageMetrics pageInfo;

	VideoClickListener(HotspotController parent, Context context, String fileName, PageMetrics pageInfo) {
		this.parent = parent;
		this.context = context;
		this.fileName = fileName;
		this.pageInfo = pageInfo;
	}

	@Override
	public void onClick(View v) {
		play(context, fileName, pageInfo);
	}

	static void play(Context context, String fileName, PageMetrics pageInfo) {
		Intent intent = new Intent(context, PopupVideoPlayerActivity.class);
		intent.putExtra("fileName", fileName);
		intent.putExtra("bookPath", pageInfo.getBasePath());
		intent.putExtra("key", pageInfo.getFileKey());
		// The encrypt flag and source type travel as strings, for example flag 1 as "1", so the
		// activity has to read them as string extras, not ints.
		intent.putExtra("encryption", String.valueOf(pageInfo.getEncryptFlag()));
		intent.putExtra("locationType", String.valueOf(pageInfo.getSourceType()));
		context.startActivity(intent);
	}
}
