/*
 * Opens the page that PageAdapter tagged on the clicked thumbnail.
 */
package com.bridefen.android.reader.layout;

import android.util.Log;
import android.view.View;

import com.bridefen.android.pad.test.ViewIds2;

public class ThumbClickListener implements android.view.View.OnClickListener {
    final ControllerPanel panel;

    public ThumbClickListener(ControllerPanel panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        // The id is stored on the shared panel, where ApplyPageRunnable later reads it, so it is
        // set before the thread starts. The executor is shut down even when the tag is empty.
        panel.label = (String) view.getTag(ViewIds2.pageIdTag);
        panel.executor.shutdown();
        if (panel.label != null && panel.label != "") {
            try {
                ChapterLoadThread timerThread = new ChapterLoadThread(this);
                timerThread.start();
            } catch (Exception exp) {
                Log.v(ControllerPanel.TAG, exp.getMessage());
            }
        }
    }
}
