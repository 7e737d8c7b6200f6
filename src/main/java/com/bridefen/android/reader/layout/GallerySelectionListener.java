/*
 * Keeps the page label, seek bar and image cache in step with the page selected in the controller
 * gallery, and records that page as the panel's currentIndex.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.common.ImageCache;
import com.bridefen.android.reader.model.BookChapter;

class GallerySelectionListener implements AdapterView.OnItemSelectedListener {
	final ControllerPanel owner;
	private final Context context;
	private final PageMetrics pageInfo;
	GallerySelectionListener(ControllerPanel owner, Context context, PageMetrics pageInfo) {
		this.owner=owner;
		this.context=context;
		this.pageInfo=pageInfo;
	}
	@Override
	public void onItemSelected(AdapterView parent, View view, int index, long id) {
		Log.v(ControllerPanel.TAG, "gallery---onItemSelected ： " + index);
		owner.currentIndex = index;
		// Indexes at or past pageCount have no catalog entry, e.g. index 10 with 10 pages, so the
		// label shows the end-page title instead of a chapter title; the seek bar and cache still
		// get the index.
		if (index >= owner.pageCount) {
			owner.pageLabel.setText(context.getString(ResourceIds.end_page_title));
			owner.seekBar.setProgress(index);
			ImageCache.getInstance().setCurrentIndex(index);
		} else {
			// The page URI from the catalog is used to look up the chapter whose title labels this
			// page.
			String uri = (String) pageInfo.getCatalog().getPages().get(index);
			
			BookChapter item = pageInfo.getChapter(context,uri);
			owner.pageLabel.setText(item.getTitle());
			owner.seekBar.setProgress(index);
			
			ImageCache.getInstance().setCurrentIndex(index);
		}
	}
	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
