package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup over the page: it closes on Back or a tap outside its content, and then reports how
 * long it was open.
 */
public abstract class PopupBase implements View.OnKeyListener {
	/**
	 * Static: one window for all popups, so any popup's close() dismisses whichever is open.
	 */
	static PopupWindow popupWindow;
	protected Context context;
	protected long openTime;
	protected long closeTime;
	protected final View.OnClickListener outsideClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			close();
		}
	};

	public abstract void reportAdStatistics();

	public void close() {
		// closeTime is stamped and the report is sent even when no window is open, so closing
		// twice reports twice.
		closeTime = System.currentTimeMillis();
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		reportAdStatistics();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key's release closes; the press falls through unconsumed, so one Back press
		// closes once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			close();
			return true;
		}
		return false;
	}
}
