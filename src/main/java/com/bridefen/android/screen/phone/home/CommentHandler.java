/*
 * Receives comment-load results on the thread that created it and applies them to its
 * CommentFragment's views. On status 200 it reads the page just stored in AppDataCache for the
 * fragment's contentId. It then shows the empty prompt, or hides it and refreshes the footer. Any
 * other status restores the more button's label and shows an error toast. Messages with other what
 * codes are ignored.
 */
package com.bridefen.android.screen.phone.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bridefen.android.operation.AppDataCache;
import com.bridefen.android.screen.phone.ErrorHandler;
import com.bridefen.android.screen.phone.resources.R;

class CommentHandler extends Handler {

    final CommentFragment fragment;

    CommentHandler(CommentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case CommentFragment.MSG_LOAD_COMMENTS:
                // arg1 holds the status reported by the loading thread.
                int status = msg.arg1;
                if (status == 200) {
                		fragment.comments =AppDataCache.getInstance().commentsById.get(fragment.contentId).getComments();
                    if (fragment.comments == null || fragment.comments.size() == 0) {
                        fragment.emptyText.setText(R.string.book_comment_goto);
                    }else{
                    	fragment.emptyText.setVisibility(View.GONE);
                    	fragment.updateFooter();
                    }
                    fragment.adapter.notifyDataSetChanged();
                } else {
                	// Puts back the label that loadMoreComments replaced with the refreshing text.
                	fragment.moreButton.setText(fragment.getActivity().getString(R.string.more));
                    ErrorHandler.showErrorToast(fragment.getActivity(),status);
                }
                break;
        }
    }
    
}
