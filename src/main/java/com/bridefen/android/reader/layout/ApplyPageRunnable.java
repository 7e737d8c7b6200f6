/*
 * Completes a ChapterLoadThread's page jump, but only while the drawer is showing. It closes the
 * drawer; then a label of "-1" switches to the page index equal to pageCount, and any other label
 * selects that page by id.
 */
package com.bridefen.android.reader.layout;

class ApplyPageRunnable implements Runnable {
    final ChapterLoadThread thread;
    ApplyPageRunnable(ChapterLoadThread chapterloadthread) {
        thread = chapterloadthread;
    }

    public void run() {
        if(thread.listener.panel.drawer.isShown())
        {
            thread.listener.panel.drawer.close();
            if(thread.listener.panel.label.equals("-1")) 
                thread.listener.panel.reader.switchPage(thread.listener.panel.pageCount);
            else
                thread.listener.panel.reader.selectPage(thread.listener.panel.label);
        }
    }
}
