/*
 * Background thread that builds a CommentSubmission from the review fragment's rating and trimmed
 * text and submits it through BookLoader. It then posts the result code and score to the
 * fragment's handler as message 17.
 */
package com.bridefen.android.screen.phone.home;

import android.os.Message;

import com.bridefen.android.operation.BookLoader;

class CommitThread extends Thread {

    CommitThread(ReviewFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The host must be a ReviewActivity; its contentId is copied into the fragment before the
        // submission is built.
        fragment.contentId = ((ReviewActivity)fragment.getActivity()).contentId;
        BookLoader loader = BookLoader.getInstance();
        CommentSubmission comment = new CommentSubmission();
        comment.setContentId(fragment.contentId);
        comment.setRating(fragment.ratingBar.getRating());
        comment.setText(fragment.commentText.getText().toString().trim());
        // The returned submission replaces the local one and supplies the result code and the
        // score.
        comment = loader.submitComment(fragment.getActivity(), comment);
        Message msg = new Message();
        msg.what = 17;
        msg.arg1 = comment.getResultCode();
        msg.obj = comment.getScore();
        fragment.handler.sendMessage(msg);
    }

    final ReviewFragment fragment;
}
