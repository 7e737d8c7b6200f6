/*
 * Click handler that loads more comments for the content id the comment fragment currently holds.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener {

    final CommentFragment fragment;

    ItemClickListener(CommentFragment comment) {
        fragment = comment;
    }

    public void onClick(View v)
    {
      fragment.loadMoreComments(fragment.contentId);
    }
}
