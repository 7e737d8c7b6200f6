/*
 * Handles a playback error for a VideoLayoutItem by removing its visible parts from the page and
 * telling the user.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.util.PageMediaManager;
import com.bridefen.android.reader.view.AbsoluteLayout;

class VideoItemErrorListener implements MediaPlayer.OnErrorListener {
    /**
     * Gives access to the item's package-private videoView.
     */
    final VideoLayoutItem owner;
    private final RelativeLayout overlayLayout;
    private final AbsoluteLayout parentLayout;
    private final ImageButton playButton;
    private final Context context;

    VideoItemErrorListener(VideoLayoutItem owner, RelativeLayout overlayLayout, AbsoluteLayout parentLayout, ImageButton playButton, Context context) {
        this.owner = owner;
        this.overlayLayout = overlayLayout;
        this.parentLayout = parentLayout;
        this.playButton = playButton;
        this.context = context;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        overlayLayout.setVisibility(View.GONE);
        parentLayout.removeView(playButton);
        owner.videoView.setVisibility(View.GONE);
        Toast.makeText(context, context.getString(ResourceIds.video_error), Toast.LENGTH_SHORT).show();
        PageMediaManager.getInstance().remove(owner.videoView);
        return true;
    }
}
