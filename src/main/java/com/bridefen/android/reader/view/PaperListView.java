/*
 * Turns touch drags into a pull-to-refresh header, and footer taps or scrolling to the end into
 * load-more requests, then calls whichever listener is set. The refreshing and loadingMore flags
 * block repeat requests until the caller ends them with stopRefresh, stopLoadMore,
 * setLoadingMore(false) or onLoadFinished. The header is added at construction and the footer on
 * the first setAdapter, so the footer shows or hides from then on.
 */
package com.bridefen.android.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list of the paper with a header pulled down to refresh (XListViewHeader) and a footer that
 * loads more when tapped or scrolled to the end (XListViewFooter). It tells a PaperListListener
 * (onRefresh, onLoadMore) or a PlaybackListener (onResumed, onPaused) of either.
 */
public class PaperListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
	/**
	 * Finger travel is divided by this to get the header height, so a 180 px drag opens the header
	 * 100 px.
	 */
	private static final float PULL_RATIO = 1.8f;
	private final XListViewHeader header;
	private final XListViewFooter footer;
	private PaperListListener paperListListener;
	private PlaybackListener listener;
	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled;
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * Raw Y of the last down event; -1 means no drag is being tracked.
	 */
	private float lastY = -1;

	public PaperListView(Context context) {
		this(context, null);
	}

	public PaperListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new XListViewHeader(context);
		footer = new XListViewFooter(context);
		addHeaderView(header);
		footer.setOnClickListener(this);
		setOnScrollListener(this);
	}

	/**
	 * The footer is added before super.setAdapter wraps the adapter, and the count check stops a
	 * second call from adding it again. The last line reapplies the footer's shown or hidden
	 * state.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (getFooterViewsCount() == 0) {
			addFooterView(footer);
		}
		super.setAdapter(adapter);
		setLoadMoreEnabled(loadMoreEnabled);
	}

	public void setPaperListListener(PaperListListener paperListListener) {
		this.paperListListener = paperListListener;
	}

	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	public void setPullRefreshEnable(boolean enabled) {
		setRefreshEnabled(enabled);
	}

	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
		if (enabled) {
			footer.showFooterLayout();
			footer.setState(XListViewFooter.STATE_NORMAL);
		} else {
			footer.hideFooterLayout();
		}
	}

	public void setPullLoadEnable(boolean enabled) {
		setLoadMoreEnabled(enabled);
	}

	public void setLoadingMore(boolean loading) {
		loadingMore = loading;
		footer.setState(loading ? XListViewFooter.STATE_LOADING : XListViewFooter.STATE_NORMAL);
	}

	public void stopRefresh() {
		refreshing = false;
		header.setState(XListViewHeader.STATE_NORMAL);
		header.setContentHeight(0);
	}

	public void stopLoadMore() {
		setLoadingMore(false);
	}

	public void onLoadFinished() {
		stopRefresh();
		stopLoadMore();
	}

	/** The header was pulled past its height: refreshes. */
	public void refresh() {
		if (!refreshEnabled || refreshing) {
			return;
		}
		refreshing = true;
		header.setState(XListViewHeader.STATE_REFRESHING);
		// A PaperListListener wins, and the PlaybackListener is told only when none is set.
		if (paperListListener != null) {
			paperListListener.onRefresh();
		} else if (listener != null) {
			listener.onResumed();
		}
	}

	/** The footer was reached or tapped: loads more. */
	public void loadMore() {
		// Same guard as refresh: loadingMore is cleared only by setLoadingMore(false), directly or
		// through stopLoadMore or onLoadFinished.
		if (!loadMoreEnabled || loadingMore) {
			return;
		}
		setLoadingMore(true);
		if (paperListListener != null) {
			paperListListener.onLoadMore();
		} else if (listener != null) {
			listener.onPaused();
		}
	}

	@Override
	public void onClick(View v) {
		loadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && lastY >= 0) {
			// Measured from the down point, not from the previous move, since lastY changes only
			// on down.
			float delta = (event.getRawY() - lastY) / PULL_RATIO;
			if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && delta > 0) {
				header.setContentHeight((int) delta);
				// Ready once past pullHeight: at density 2 that is 120 px, which takes about a 216
				// px drag.
				header.setState(delta > pullHeight() ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
			}
		} else {
			// Up, cancel or any other event, including a move with no recorded down, ends the
			// drag. A header opened as far as pullHeight refreshes, and a shorter one collapses.
			lastY = -1;
			if (!refreshing && header.getHeight() > 0) {
				if (header.getHeight() >= pullHeight()) {
					refresh();
				} else {
					header.setContentHeight(0);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 60 dp in pixels, e.g. 90 at density 1.5.
	 */
	private int pullHeight() {
		return (int) (60 * getResources().getDisplayMetrics().density);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows, so this fires when scrolling stops with
		// the last row (the footer, once added) on screen.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
