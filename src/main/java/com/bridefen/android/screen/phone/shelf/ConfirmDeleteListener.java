package com.bridefen.android.screen.phone.shelf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.down.progress.ProgressManager;
import com.bridefen.android.models.Book;
import com.bridefen.android.online.storage.OnlineCache;
import com.bridefen.android.screen.phone.MyApplication;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final ShelfAdapter adapter;
	private final int bookId;

	ConfirmDeleteListener(final ShelfAdapter a, final int bookId) {
		this.adapter = a;
		this.bookId = bookId;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		long st1 = System.currentTimeMillis();
		if (dialog != null) {
			// Dismissed first so the dialog closes before the deletes run.
			dialog.dismiss();
		}

		// delete the book from download DB
		ProgressManager.getInstance().removeListenerById(bookId);
		// delete the book from the online cache
		OnlineCache.deleteDmmObject(bookId);

		// remove the book from the online service
		try {
			final MyApplication ma = ((MyApplication) (adapter.fragment.getActivity().getApplicationContext()));
			ma.downloadService.removeBook(bookId);
		} catch (final RemoteException e) {
			e.printStackTrace();
		}


		// delete the book from bookshelf DB
		BookDatabase bookDatabase = new BookDatabase(adapter.fragment.getActivity());
		bookDatabase.deleteShelfItem(bookId + "");

		long et1 = System.currentTimeMillis() - st1;
		Log.d("Time", et1 + "");
		// deleted books from memory cache
		for (Book b : MyApplication.pendingTasks) {
			// Breaks right after remove, so the loop does not continue over a modified list.
			if (b.getKeys().get(0).getId() == bookId) {
				MyApplication.pendingTasks.remove(b);
				break;
			}
		}

		// Delete download db data and the book
		adapter.fragment.deleteBook(bookId);

		// Delete files with a new thread
		new FileDeleteThread(this, bookId).start();
		// Refresh the grid after the memory list changed.
		adapter.fragment.adapter.notifyDataSetChanged();

		// notify other screens that the book was deleted
		Intent intent = new Intent("down_finish");
		// Sent under "down_finish" so receivers of download events also learn of the deletion.
		intent.putExtra("delete", bookId);
		adapter.fragment.getActivity().getApplicationContext().sendBroadcast(intent);

	}
}
