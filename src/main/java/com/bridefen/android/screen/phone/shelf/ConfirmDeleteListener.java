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

/**
 * position holds a book id, not a grid position; every step below uses it as an id.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final ShelfAdapter adapter;
	private final int position;

	ConfirmDeleteListener(final ShelfAdapter a, final int position) {
		this.adapter = a;
		this.position = position;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		long st1 = System.currentTimeMillis();
		if (dialog != null) {
			// Dismissed first so the dialog closes before the deletes run.
			dialog.dismiss();
		}

		// delete the book from download DB
		ProgressManager.getInstance().removeListenerById(position);
		// delete the book from the online cache
		OnlineCache.deleteDmmObject(position);

		// remove the book from the online service
		try {
			final MyApplication ma = ((MyApplication) (adapter.fragment.getActivity().getApplicationContext()));
			ma.downloadService.removeBook(position);
		} catch (final RemoteException e) {
			e.printStackTrace();
		}


		// delete the book from bookshelf DB
		BookDatabase bookDatabase = new BookDatabase(adapter.fragment.getActivity());
		bookDatabase.deleteShelfItem(position + "");

		long et1 = System.currentTimeMillis() - st1;
		Log.d("Time", et1 + "");
		// deleted books from memory cache
		for (Book b : MyApplication.pendingTasks) {
			// Breaks right after remove, so the loop does not continue over a modified list.
			if (b.getKeys().get(0).getId() == position) {
				MyApplication.pendingTasks.remove(b);
				break;
			}
		}

		// Delete download db data and the book
		adapter.fragment.deleteBook(position);

		// Delete files with a new thread
		new FileDeleteThread(this, position).start();
		// Refresh the grid after the memory list changed.
		adapter.fragment.adapter.notifyDataSetChanged();

		// notify other screens that the book was deleted
		Intent intent = new Intent("down_finish");
		// Sent under "down_finish" so receivers of download events also learn of the deletion.
		intent.putExtra("delete", position);
		adapter.fragment.getActivity().getApplicationContext().sendBroadcast(intent);

	}
}
