/*
 * Loads the comments for the owning CommentFragment's contentId on a background thread, reading
 * the id when run starts. It reports the integer result to the fragment's handler as a message
 * with what set to 1.
 */
package com.bridefen.android.screen.phone.home;

import android.os.Message;

import com.bridefen.android.operation.BookLoader;

class CheckContentThread extends Thread{
	final CommentFragment owner;
	
	CheckContentThread(CommentFragment bookCommentsFragment) {
		super();
		this.owner = bookCommentsFragment;
	}

	@Override
	public void run() {
		int result = BookLoader.getInstance().loadComments(owner.getActivity(),owner.contentId);
		Message msg=new Message();
		msg.what=1;
		msg.arg1=result;
		owner.handler.sendMessage(msg);
	}
}
