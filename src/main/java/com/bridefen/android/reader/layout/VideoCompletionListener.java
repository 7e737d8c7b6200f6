/*
 * When a video finishes, shows a short notice, releases the video view, and closes the owner's
 * timing by setting its end time and reporting stats.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.common.video.VideoView;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	private final TrackedLayout owner;
	private final Context context;
	private final VideoView videoView;

	VideoCompletionListener(TrackedLayout owner, Context context, VideoView videoView) {
		this.owner = owner;
		this.context = context;
		this.videoView = videoView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Toast.makeText(this.context, this.context.getString(ResourceIds.videoCompleted), Toast.LENGTH_SHORT).show();
		this.videoView.release();
		// Has to come before reportStats, which skips reporting while endTime is not positive.
		this.owner.endTime = System.currentTimeMillis();
		this.owner.reportStats();
	}

}
