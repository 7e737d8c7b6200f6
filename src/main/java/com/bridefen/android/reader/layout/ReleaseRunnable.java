/*
 * Runs on the UI thread after a display mode change. It stops the thumbnail executor from
 * accepting new tasks, redraws the current page and closes the drawer.
 */
package com.bridefen.android.reader.layout;

class ReleaseRunnable implements Runnable {
    final PanelController controller;

    ReleaseRunnable(PanelController panelcontroller) {
        controller = panelcontroller;
    }

    public void run() {
        controller.panel.executor.shutdown();
        controller.panel.reader.refreshCurrentPage();
        controller.panel.drawer.close();
    }
}
