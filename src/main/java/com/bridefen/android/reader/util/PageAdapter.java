package com.bridefen.android.reader.util;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Shows a list of ready views, one a page; a page leaving the pager keeps its view for its return.
 */
public class PageAdapter extends PagerAdapter {
	/**
	 * The list is kept as given; the adapter holds no copy of its own.
	 */
	private final List views;

	public PageAdapter(List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page's object is its view, as instantiateItem returns it.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	/**
	 * Only detaches the view; the list keeps it, so the same view comes back with its page.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
