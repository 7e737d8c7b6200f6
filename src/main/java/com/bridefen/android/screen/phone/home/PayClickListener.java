/*
 * On a click that ClickGuard does not flag as a double click, creates a CommentFragment for the
 * details content id, with false as its first argument, and passes it to HomeActivity.showComment.
 * The host must be a HomeActivity.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

import com.bridefen.android.screen.phone.ClickGuard;

class PayClickListener implements android.view.View.OnClickListener {

    PayClickListener(BookDetailsFragment bookDetailsFragment) {
        fragment = bookDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        if(!ClickGuard.isDoubleClick())
        {
            CommentFragment f = CommentFragment.newInstance(false, fragment.content.getId());
            ((HomeActivity)fragment.getActivity()).showComment(f);
        }
    }
    
    final BookDetailsFragment fragment;
}
