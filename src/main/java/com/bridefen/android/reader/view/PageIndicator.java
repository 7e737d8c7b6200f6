package com.bridefen.android.reader.view;

import android.support.v4.view.ViewPager;

/**
 * Shows which page of a ViewPager is current, and hands the pager's page changes on.
 */
public interface PageIndicator {

	void setViewPager(ViewPager pager);

	/**
	 * Receives the pager's page changes that the indicator hands on.
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
