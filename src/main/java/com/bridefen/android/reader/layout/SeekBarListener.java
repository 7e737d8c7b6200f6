/*
 * Tracks the page seek bar. While the thumb moves, the page label and the gallery follow the
 * progress; on release, a SeekThread is started with the final progress.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.util.Log;
import android.widget.SeekBar;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.model.BookChapter;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ControllerPanel panel;
    private final Context context;
    private final PageMetrics bookModel;

    SeekBarListener(ControllerPanel panel, Context context, PageMetrics bookModel) {
        this.panel = panel;
        this.context = context;
        this.bookModel = bookModel;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.v(ControllerPanel.TAG, "seekBai--- onProgressChanged : " + progress);
        // Progress at or past pageCount is the extra page, which has a fixed title. Below that,
        // progress indexes the catalog's page list; for example, progress 4 reads the fifth page
        // id and shows its chapter's title.
        if (progress >= panel.pageCount) {
            panel.pageLabel.setText(context.getString(ResourceIds.extraPageTitle));
            panel.gallery.setSelection(progress);
        } else {
            String startPage = (String) bookModel.getCatalog().getPages().get(progress);
            BookChapter chapter = bookModel.getChapter(context, startPage);
            panel.pageLabel.setText(chapter.getTitle());
            panel.gallery.setSelection(progress);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        Log.v(ControllerPanel.TAG, "seekBar 选择了 ..." + progress);

        try {
            // Only the release starts navigation, so dragging updates the label and gallery
            // without changing pages. A failure to start the thread is logged.
            SeekThread timerThread = new SeekThread(this, context, progress);
            timerThread.start();
        } catch (Exception exp) {
            Log.v(ControllerPanel.TAG, exp.getMessage());
        }
    }
}
