/*
 * Confirm-button handler for the password dialog. It reads the typed text at click time and passes
 * it as the fee to startPaidDownload, then dismisses the dialog.
 */
package com.bridefen.android.down;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.bridefen.android.models.Book;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final DownloadTask task;
	private final EditText passwordField;
	private final Book book;

	PasswordConfirmListener(Activity activity, DownloadTask task, EditText passwordField, Book book) {
		this.activity = activity;
		this.task = task;
		this.passwordField = passwordField;
		this.book = book;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The download starts before the dismiss, with whatever text was typed, even empty.
		DownloadManager2.startPaidDownload(activity, task, passwordField.getText().toString(), book);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
