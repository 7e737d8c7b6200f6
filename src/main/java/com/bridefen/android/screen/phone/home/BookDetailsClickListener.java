/*
 * Click handler tied to a book details fragment; its onClick does nothing, so views it is attached
 * to ignore clicks.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

class BookDetailsClickListener
implements android.view.View.OnClickListener
{

    final BookDetailsFragment owner;

    BookDetailsClickListener(BookDetailsFragment bookdetailsfragment)
    {
        owner = bookdetailsfragment;
    }

    public void onClick(View view)
    {
    }
}
