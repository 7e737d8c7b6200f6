/*
 * Back button for DefaultShareActivity that only closes it; its finish also clears the static
 * draft text.
 */
package com.bridefen.android.reader.share;

import android.view.View;

class DefaultCloseListener implements android.view.View.OnClickListener {

	final DefaultShareActivity activity;
	
	DefaultCloseListener(DefaultShareActivity defaultshareactivity){
		activity = defaultshareactivity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
