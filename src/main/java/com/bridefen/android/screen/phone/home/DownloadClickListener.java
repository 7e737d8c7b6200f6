/*
 * Starts, pauses or resumes the download of a grid cell's chapter through DownloadManager2 on a
 * click, skipping double clicks. The state handed over is the clicked view's tag when it has one,
 * otherwise the cell's downloadState. A paused cell is switched to "downing", so
 * DownloadProgressHandler shows percentages again.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

import com.bridefen.android.down.DownloadManager2;
import com.bridefen.android.models.Book;
import com.bridefen.android.screen.phone.ClickGuard;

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
            // A tag on the clicked view takes precedence over the state stored in the cell.
            if(v.getTag()!=null){
            	DownloadManager2.onButtonClick(item.context, book, item.chapter, v.getTag().toString(), item.downloadView);
            }else{
            	DownloadManager2.onButtonClick(item.context, book, item.chapter, item.downloadState, item.downloadView);
            }
           
            if(item.downloadState=="pause"){
        		item.downloadState="downing";
        		item.updateDownloadProgress(true);
        	}
        }
    }
}
