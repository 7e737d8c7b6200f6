/*
 * Handles a media playback error by showing a short, localized error toast and then closing the
 * popup video player activity.
 */
package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;

class ErrorListener implements android.media.MediaPlayer.OnErrorListener {
    final PopupVideoPlayerActivity activity;

    ErrorListener(PopupVideoPlayerActivity popupvideoplayeractivity) {
        activity = popupvideoplayeractivity;
    }

    public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
        Toast toast = Toast.makeText(activity, activity.getString(ResourceIds.videoPlayError),
                Toast.LENGTH_SHORT);
        toast.show();
        activity.finish();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
