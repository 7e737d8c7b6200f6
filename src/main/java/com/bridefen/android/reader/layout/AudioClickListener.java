/*
 * Toggles audio for an audio hotspot, but only when the hosting context is the Reader activity. A
 * click on the path already stored in the reader's lastRendered stops the shared player; a click
 * on any other path starts it playing. Before either branch, the shared player in PageMediaManager
 * is activated, reset and given the hotspot's record.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.util.PageMediaManager;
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
        // The toggle state lives on the reader, so a click from any other context does nothing.
        if (context instanceof Reader) {
            Reader reader = (Reader) context;
            PageMediaManager.player.setActive(true);

            // The reset comes before setRecord, so the record attached belongs to this click and
            // not to the previous one.
            PageMediaManager.player.reset();

            if (parent.hotspot.getRecord() != null) {
                PageMediaManager.player.setRecord(parent.hotspot.getRecord());
            }

            // the same audio clicked again stops it
            if (reader.lastRendered.equalsIgnoreCase(mediaPath)) {
                // Clearing the stored path means the next click on this hotspot starts playback
                // again. The comparison above ignores case.
                reader.lastRendered = "";
                PageMediaManager.getInstance().setStopListener((PlaybackListener) null);
                PageMediaManager.getInstance().stop();
                PageMediaManager.getInstance().notifyStopped();

            } else {
                AudioPlaybackTask apt = new AudioPlaybackTask();
                apt.play(context, pageInfo, mediaPath, PageMediaManager.player,0);
                if (PageMediaManager.player.mediaPlayer.isPlaying()) {
                    PageMediaManager.getInstance().setPauseListener((PlaybackListener) null);
                    PageMediaManager.getInstance().pause();
                    PageMediaManager.getInstance().notifyPaused();
                }
                // Storing the path sends a second click on the same hotspot into the stop branch.
                reader.lastRendered = mediaPath;
            }
        }
    }
}
