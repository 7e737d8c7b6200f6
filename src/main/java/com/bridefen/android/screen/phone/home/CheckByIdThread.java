/*
 * Loads the comments for a given id on a background thread through BookLoader. It sends the
 * integer result to the owning CommentFragment's handler as a message with what set to 1 and arg1
 * set to the result.
 */
package com.bridefen.android.screen.phone.home;

import android.os.Message;

import com.bridefen.android.operation.BookLoader;

class CheckByIdThread extends Thread{
	final CommentFragment owner;
	private final int id;
	
	CheckByIdThread(CommentFragment bookCommentsFragment, int id) {
		super();
		this.owner = bookCommentsFragment;
		this.id=id;
	}

	@Override
	public void run() {
		int result = BookLoader.getInstance().loadComments(owner.getActivity(),id);
		Message msg=new Message();
		msg.what=1;
		msg.arg1=result;
		owner.handler.sendMessage(msg);
	}
}
