package com.bridefen.android.vcpaper.widget;

import android.support.v4.view.ViewPager;

/**
 * Fills the image page shown and its neighbours as the paper's image pager turns to it.
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
	private final PaperPagerView view;

	PagerPageChangeListener(PaperPagerView view) {
		this.view = view;
	}

	public void onPageSelected(int position) {
		// The neighbours are loaded too, for a swipe either way. At the first page this passes -1;
		// at the last page it passes one past the end.
		view.loadPage(position - 1);
		view.loadPage(position);
		view.loadPage(position + 1);
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
