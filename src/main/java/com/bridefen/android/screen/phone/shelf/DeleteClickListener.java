/*
 * Handles a click on a cell's delete icon by passing the book's first-key id to
 * ShelfAdapter.confirmDelete, so nothing is removed until the user confirms in the dialog.
 */
package com.bridefen.android.screen.phone.shelf;

import android.view.View;

import com.bridefen.android.models.Book;

class DeleteClickListener implements View.OnClickListener {
	final ShelfAdapter adapter;
	private final Book book;

	DeleteClickListener(final ShelfAdapter a, final Book b) {
		this.adapter = a;
		this.book = b;
	}

	@Override
	public void onClick(final View v) {
		adapter.confirmDelete(v, book.getKeys().get(0).getId());
	}
}
