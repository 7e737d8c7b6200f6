/*
 * On a playback error, shows a short notice and tells the owner that playback has stopped.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
	private final TrackedLayout owner;
	private final Context context;

	VideoErrorListener(TrackedLayout owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Toast.makeText(this.context, this.context.getString(ResourceIds.videoError), Toast.LENGTH_SHORT).show();
		this.owner.notifyPlaybackState(false);
		// Returning true marks the error as handled, so MediaPlayer does not go on to call the
		// completion listener and no stats are reported.
		return true;
	}

}
