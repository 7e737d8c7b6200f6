/*
 * Handles a chapter list click by closing the drawer and selecting that chapter's page. The row
 * position is used directly as an index into bookModel.getChapters(), so the rows must match that
 * list one-to-one.
 */
package com.bridefen.android.reader.layout;

import android.view.View;
import android.widget.AdapterView;

import com.bridefen.android.reader.model.ChapterItem;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ControllerPanel panel;
    private final PageMetrics bookModel;

    ItemClickListener(ControllerPanel panel, PageMetrics bookModel) {
        this.panel = panel;
        this.bookModel = bookModel;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long l) {
        panel.drawer.close();
        panel.reader.selectPage(((ChapterItem)bookModel.getChapters().get(position)).getPage());
    }
}
