/*
 * Click handler for the login prompt's direct-download choice. It closes the prompt if it is still
 * showing, then starts the download for the given book and key without going through login.
 */
package com.bridefen.android.down;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;

class DownloadLoginListener implements View.OnClickListener {
	private final Dialog dialog;
	private final Activity activity;
	private final Book book;
	private final BookKey item;

	DownloadLoginListener(Dialog dialog, Activity activity, Book book, BookKey item) {
		this.dialog = dialog;
		this.activity = activity;
		this.book = book;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		new DownloadStarter(activity, book, item).startDownload();
	}

}
