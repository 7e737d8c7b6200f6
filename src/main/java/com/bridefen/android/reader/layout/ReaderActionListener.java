/*
 * Closes the reader when the action region is tapped; the context is cast without a check, so it
 * must be a Reader.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;

class ReaderActionListener implements View.OnClickListener {
	final ActionItem owner;
	private final Context context;
	ReaderActionListener(ActionItem owner, Context context) {
		this.owner=owner;
		this.context=context;
	}
	@Override
	public void onClick(View v) {
		((Reader) context).exitReader();
	}
}
