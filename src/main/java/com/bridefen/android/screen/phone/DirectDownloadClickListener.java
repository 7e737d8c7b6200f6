/*
 * Click handler for the direct-download button in the download login dialog. It closes the dialog
 * if it is still showing, then starts a download of the stored book and chapter through
 * DownloadStarter.
 */
package com.bridefen.android.screen.phone;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bridefen.android.down.DownloadStarter;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;

class DirectDownloadClickListener implements View.OnClickListener {
	
	private final Dialog dialog;
	private final Activity activity;
	private final Book book;
	private final BookKey chapter;
	
	DirectDownloadClickListener(Dialog dialog, Activity activity, Book book, BookKey chapter) {
		this.dialog = dialog;
		this.activity = activity;
		this.book = book;
		this.chapter = chapter;
	}
	@Override
	public void onClick(View v) {
		// The isShowing check skips the dismiss when the dialog is already gone.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		new DownloadStarter(activity, book, chapter).startDownload();
	}

}
