/*
 * Opens the details screen for one book when its grid cell is clicked, ignoring clicks that
 * ClickGuard reports as double clicks. The cell's context must be a HomeActivity for the cast to
 * succeed.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

import com.bridefen.android.models.Book;
import com.bridefen.android.screen.phone.ClickGuard;

class BookOpenListener implements View.OnClickListener {

    final BookGridItem item;
    private final Book book;

    BookOpenListener(BookGridItem item, Book book) {
        this.item = item;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isDoubleClick()) {
           BookDetailsFragment fragment= BookDetailsFragment.newInstance(book);
           ((HomeActivity)item.context).showDetail(fragment);
        }
    }
}
