/*
 * Adds one video view to a page, placed at the item's box in page units, and lets a tap toggle its
 * playback. addHotArea builds the view, chooses where the file is read from, places the view and
 * registers it with the page media manager. onClick works on that same view, so it relies on
 * addHotArea having run and returned true.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.VideoItem;
import com.bridefen.android.reader.util.PageMediaManager;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.MediaVideoView;

/**
 * A video played in its box of the page; a tap starts or pauses it. An encrypted book's video is
 * decrypted to the cache folder first.
 */
public class MediaLayoutItem extends PageElement implements View.OnClickListener {
	private final VideoItem item;
	private MediaVideoView video;

	public MediaLayoutItem(VideoItem item) {
		this.item = item;
	}

	@Override
	public boolean addHotArea(Context context, AbsoluteLayout view, PageMetrics pageInfo, ChannelFilter cf) {
		// With no source file nothing is added, video stays null, and false tells the caller the
		// element was skipped.
		if (item.getSrc() == null) {
			return false;
		}
		video = new MediaVideoView(context);
		String path = pageInfo.getBasePath() + item.getSrc();
		// With encrypt flag 1, ContentFetcher copies the file from the book path to a plain file
		// under the cache folder, and the view then plays that copy instead.
		if (pageInfo.getEncryptFlag() == 1) {
			String plain = StoragePaths.cacheDir + item.getSrc();
			ContentFetcher.fetch(context, pageInfo.getSourceType(), pageInfo.getFileKey(), path, plain);
			path = plain;
		} else if (pageInfo.getSourceType() != 1) {
			video.setUseAssetFd(true);
		}
		video.setVideoURI(Uri.parse(path));
		video.setOnClickListener(this);
		view.addView(video, createLayoutParams(pageInfo, item.getX(), item.getY(), item.getWidth(), item.getHeight()));
		// The view is also registered with the shared PageMediaManager instance, outside this
		// element.
		PageMediaManager.getInstance().add(video);
		return true;
	}

	@Override
	public void onClick(View v) {
		if (video.isPlaying()) {
			video.pause();
		} else {
			video.start();
		}
	}
}
