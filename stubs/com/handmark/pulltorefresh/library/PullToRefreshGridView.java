// Stand-in for the pull-to-refresh library's grid (served only as an apklib): a GridView inside
// PullToRefreshBase, inflated from layouts by BookGridFragment.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context) {
		// Layout attributes such as numColumns do not reach this GridView, unlike the library's.
		return new GridView(context);
	}
}
