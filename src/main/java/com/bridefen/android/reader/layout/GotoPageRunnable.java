/*
 * Moves the reader to the page position captured at construction, closing the drawer first only
 * when ReaderConfig.zoomEnabled is set.
 */
package com.bridefen.android.reader.layout;

import com.bridefen.android.reader.mainfile.ReaderConfig;

class GotoPageRunnable implements Runnable {
    final SeekThread owner;
    private final int position;

    GotoPageRunnable(SeekThread seekthread, int position) {
        this.owner = seekthread;
        this.position = position;
    }

    public void run() {
        if (ReaderConfig.zoomEnabled)
            owner.listener.panel.drawer.close();
        owner.listener.panel.reader.switchPage(position);
    }
}
