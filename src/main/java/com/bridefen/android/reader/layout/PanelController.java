/*
 * Reacts to panel events. An orientation flag of true sets up the seek bar, hides the detail panel
 * and shows the list panel; false sets up the list view, hides the list panel and shows the detail
 * panel. A display mode change reapplies the mode to the page data, then finishes on the UI thread
 * with ReleaseRunnable.
 */
package com.bridefen.android.reader.layout;

import android.view.View;

import com.bridefen.android.reader.mainfile.ReaderInitializer;

class PanelController implements PanelListener {
    final ControllerPanel panel;

    PanelController(ControllerPanel panel) {
        this.panel = panel;
    }

    public void onOrientationChanged(boolean flag) {
        if (flag) {
            panel.detailPanel.setVisibility(View.GONE);
            panel.setupSeekBar(panel.context, panel.pageInfo);
            panel.listPanel.setVisibility(View.VISIBLE);
        } else {
            panel.setupListView(panel.context, panel.pageInfo);
            panel.listPanel.setVisibility(View.GONE);
            panel.detailPanel.setVisibility(View.VISIBLE);
        }
    }

    public void onDisplayModeChanged(String s) {
        ReaderInitializer.getInstance().applyDisplayMode(panel.pageInfo, panel.context);
        panel.reader.runOnUiThread(new ReleaseRunnable(this));
    }

}
