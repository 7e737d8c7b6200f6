/*
 * Back button for ShareActivity; its finish also clears the static draft and plays the exit
 * animation.
 */
package com.bridefen.android.reader.share;

import android.view.View;

class ShareCloseListener implements android.view.View.OnClickListener {

	final ShareActivity activity;
	
	ShareCloseListener(ShareActivity shareactivity){
		activity = shareactivity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
