package com.bridefen.android.screen.phone.home;

import android.view.View;

import com.bridefen.android.down.DownloadManager2;
import com.bridefen.android.models.Book;
import com.bridefen.android.screen.phone.ClickGuard;

/**
 * Passes a click to the download manager, using the view tag as state when present, else the
 * item's stored state.
 */
class DownloadClickListener implements View.OnClickListener {

    final BookGridItem item;
    private final Book book;

    DownloadClickListener(BookGridItem item, Book book) {
        this.item = item;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isDoubleClick()) {
            if(v.getTag()!=null){
            	DownloadManager2.handleDownloadClick(item.activity, book, item.downloadTask, v.getTag().toString(), item.progressText);
            }else{
            	DownloadManager2.handleDownloadClick(item.activity, book, item.downloadTask, item.downloadState, item.progressText);
            }
           
            // Compares by reference, so only a state set from the same string literal matches.
            if(item.downloadState=="pause"){
        		item.downloadState="downing";
        		BookGridItem.setDownloading(item, true);
        	}
        }
    }
}
