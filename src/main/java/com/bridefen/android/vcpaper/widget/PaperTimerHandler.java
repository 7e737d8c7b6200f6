package com.bridefen.android.vcpaper.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Auto-play of the paper's image pager: each message turns to the next page (after the last, the
 * first) and sends the next one an interval later.
 */
class PaperTimerHandler extends Handler {
	private final PaperPagerView view;

	PaperTimerHandler(PaperPagerView view) {
		// The main looper is used, so setCurrentItem runs on the UI thread whichever thread built
		// the handler.
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// With pageCount 4, page 3 goes to 0. A pageCount of 0 throws ArithmeticException.
		view.pager.setCurrentItem((view.pager.getCurrentItem() + 1) % view.pageCount);
		// Each message schedules the next, so play goes on until the pending message is removed.
		sendMessageDelayed(obtainMessage(0), view.paperModel.getInterval());
	}
}
