/*
 * Callback that runs setupReader on the Reader it was built with whenever it fires.
 */
package com.bridefen.android.reader.mainfile;

import com.bridefen.android.reader.util.ReaderCallback;

class ReaderCompletionListener implements ReaderCallback {

	final Reader reader;
	
	ReaderCompletionListener(Reader reader) {
		this.reader = reader;
	}

	@Override
	public void onCallback() {
		reader.setupReader();
	}
	
}
