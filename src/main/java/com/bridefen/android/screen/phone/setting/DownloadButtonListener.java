/*
 * Handles a BookItemHolder's download button, whose Integer tag holds its state. Tag 0 changes the
 * tag to 4 and relabels the button. Tag 1 opens the book. Tag 4 starts a download of the book's
 * first BookKey.
 */
package com.bridefen.android.screen.phone.setting;

import android.app.Activity;
import android.view.View;

import com.bridefen.android.down.DownloadStarter;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;

class DownloadButtonListener implements View.OnClickListener {
	final BookItemHolder host;

	DownloadButtonListener(BookItemHolder host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// The tag must already hold an Integer; values other than 0, 1 and 4 fall through with no
		// action.
		if ((Integer) host.downloadButton.getTag() == 0) {
			host.downloadButton.setTag(4);
			host.downloadButton.setText(host.context.getString(R.string.down_down));
		} else if ((Integer) host.downloadButton.getTag() == 1) {
			MyApplication.openContent(host.book, (Activity) host.context, null, false);
		} else if ((Integer) host.downloadButton.getTag() == 4) {
			// Only the first key is used, so the book's key list must hold at least one entry.
			BookKey bookKey = (BookKey) host.book.getBookKeys().get(0);
			DownloadStarter downloadStarter = new DownloadStarter(host.context, host.book, bookKey);
			downloadStarter.startDownload();
		}
	}
}
