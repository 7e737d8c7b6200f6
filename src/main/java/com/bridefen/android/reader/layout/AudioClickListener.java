package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.util.AudioManager2;
import com.bridefen.android.reader.util.AudioPlaybackTask;
import com.bridefen.android.reader.util.PlaybackListener;

class AudioClickListener implements View.OnClickListener {
    final HotspotController parent;

    private final Context context;

    private final String   mediaPath;

    private final PageMetrics pageInfo;

    AudioClickListener(HotspotController parent, Context context,
            String mediaPath, PageMetrics pageInfo) {
        this.parent = parent;
        this.context = context;
        this.mediaPath = mediaPath;
        this.pageInfo = pageInfo;
    }

    @Override
    public void onClick(android.view.View view) {
        if (context instanceof Reader) {
            Reader reader = (Reader) context;
            AudioManager2.player.setActive(true);

            AudioManager2.player.reset();

            if (parent.hotspot.getRecord() != null) {
                AudioManager2.player.setRecord(parent.hotspot.getRecord());
            }

            // the same audio clicked again stops it
            if (reader.lastRendered.equalsIgnoreCase(mediaPath)) {
                reader.lastRendered = "";
                AudioManager2.getInstance().setStopListener((PlaybackListener) null);
                AudioManager2.getInstance().stop();
                AudioManager2.getInstance().notifyStopped();

            } else {
                AudioPlaybackTask apt = new AudioPlaybackTask();
                apt.play(context, pageInfo, mediaPath, AudioManager2.player,0);
                // If the player is already playing right after play(), it is paused at once and
                // listeners are told; lastRendered still records this path, so the next click on
                // it stops it.
                if (AudioManager2.player.mediaPlayer.isPlaying()) {
                    AudioManager2.getInstance().setPauseListener((PlaybackListener) null);
                    AudioManager2.getInstance().pause();
                    AudioManager2.getInstance().notifyPaused();
                }
                reader.lastRendered = mediaPath;
            }
        }
    }
}
