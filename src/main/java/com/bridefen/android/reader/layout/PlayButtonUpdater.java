/*
 * Reacts to video play-state changes: while the owner's video plays, it removes the poster image
 * from the layout and blanks the button, and when playback stops it shows the play icon again.
 */
package com.bridefen.android.reader.layout;

import android.widget.ImageButton;

import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.reader.common.video.VideoStateListener;
import com.bridefen.android.reader.view.AbsoluteLayout;

class PlayButtonUpdater implements VideoStateListener {
	final VideoLayoutItem owner;
	private final AbsoluteLayout layout;
	private final ImageButton button;
	PlayButtonUpdater(VideoLayoutItem owner, AbsoluteLayout layout, ImageButton button) {
		this.owner=owner;
		this.layout=layout;
		this.button=button;
	}
	@Override
	public void onPlayStateChanged() {
		if(owner.videoView.isPlaying()) { //如果视频在播放，则设置播放按钮为空图形
			if(this.owner.posterImage!=null)
				layout.removeView(this.owner.posterImage);
			button.setImageDrawable(null);
		} else {
			button.setImageResource(DrawableIds.video_play);
		}
	}
}
