package com.bridefen.android.vcpaper.widget;

import android.view.MotionEvent;
import android.view.View;

/** A tap on a page shown in a ContentPopup that nothing on the page takes closes the popup. */
class ContentTouchListener implements View.OnTouchListener {
	private final ContentPopup popup;

	ContentTouchListener(ContentPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && popup.popupWindow != null) {
			popup.popupWindow.dismiss();
		}
		// Every touch is taken, the down included, so the up arrives; only the up closes the
		// popup.
		return true;
	}
}
