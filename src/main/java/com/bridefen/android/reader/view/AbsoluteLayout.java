package com.bridefen.android.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bridefen.android.reader.layout.ScrollListener;

/**
 * A page screen: elements sit at absolute positions. When the page has a scroll listener, its
 * scrolling images report to it.
 */
public class AbsoluteLayout extends android.widget.AbsoluteLayout {
	private ScrollListener listener;

	public AbsoluteLayout(Context context) {
		super(context);
	}

	public AbsoluteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This is null while the page has no scroll listener, so callers must check before reporting
	 * to it.
	 */
	public ScrollListener getListener() {
		return listener;
	}
}
