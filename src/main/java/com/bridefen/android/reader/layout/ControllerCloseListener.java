/*
 * Handles the panel's close button: it stops the hide executor, closes the drawer and then leaves
 * the reader, in that order.
 */
package com.bridefen.android.reader.layout;

import android.view.View;

class ControllerCloseListener implements View.OnClickListener {
	final ControllerPanel owner;
	ControllerCloseListener(ControllerPanel owner) {
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.executor.shutdown();
		owner.drawer.animateClose();
		owner.reader.exitReader();
	}
}
