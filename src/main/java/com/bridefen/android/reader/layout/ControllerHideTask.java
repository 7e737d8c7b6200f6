/*
 * Runnable that closes the controller drawer if it is showing and then moves the reader to a page,
 * reaching the panel through the owning hide thread.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;

import com.bridefen.android.reader.mainfile.ReaderConfig;

class ControllerHideTask implements Runnable {
	final ControllerHideThread owner;
	private final PageMetrics pageInfo;
	private final Context context;
	ControllerHideTask(ControllerHideThread owner, PageMetrics pageInfo, Context context) {
		this.owner=owner;
		this.pageInfo=pageInfo;
		this.context=context;
	}
	@Override
	public void run() {
		if (owner.panel.drawer.isShown()) {
			owner.panel.drawer.animateClose();

			// With bookmarks enabled it goes to page 0; otherwise it selects the start page only
			// when that page's chapter exists and has an href, else page 0.
			if (ReaderConfig.bookmarkEnabled)
				owner.panel.reader.switchPage(0);
			else {
				if (pageInfo.getChapter(context,pageInfo.getStartPage()) != null&& pageInfo.getChapter(context,pageInfo.getStartPage()).getHref() != null)
					owner.panel.reader.selectPage(pageInfo.getStartPage());
				else
					owner.panel.reader.switchPage(0);
			}
		}

	}
}
