// Stand-in for the pull-to-refresh library's base view (served only as an apklib), written from
// BookGridFragment, BookGridRefreshListener and BookListLoadTask: a vertical wrapper around the
// refreshable view that starts a refresh when the list is dragged past its end (pull-up) or its
// start (pull-down), as the mode allows, and shows a spinner until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/**
		 * The library also has BOTH and MANUAL_REFRESH_ONLY; here each mode allows one side only,
		 * so a listener only ever gets one of its two calls.
		 */
		DISABLED, PULL_FROM_START, PULL_FROM_END
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final ProgressBar headerSpinner;
	private final ProgressBar footerSpinner;
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerSpinner = new ProgressBar(context);
		footerSpinner = new ProgressBar(context);
		refreshableView = createRefreshableView(context);
		addView(headerSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		headerSpinner.setVisibility(GONE);
		footerSpinner.setVisibility(GONE);
	}

	protected abstract T createRefreshableView(Context context);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/**
	 * Starts a refresh from the end (load more) or from the start. Nothing happens while a refresh
	 * runs, without a listener, or when the mode does not allow that side.
	 */
	private boolean startRefresh(boolean fromEnd) {
		Mode needed = fromEnd ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
		if (refreshing || listener == null || mode != needed) {
			return false;
		}
		refreshing = true;
		(fromEnd ? footerSpinner : headerSpinner).setVisibility(VISIBLE);
		if (fromEnd) {
			listener.onPullUpToRefresh(this);
		} else {
			listener.onPullDownToRefresh(this);
		}
		return true;
	}

	/** Hides the spinner, so that the next drag can refresh again. */
	public final void onRefreshComplete() {
		refreshing = false;
		headerSpinner.setVisibility(GONE);
		footerSpinner.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pulled(event);
	}

	/** Reached when the refreshable view leaves the gesture to this view. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pulled(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
	}

	/** True once a drag past the end or the start has started a refresh. */
	private boolean pulled(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
			float dy = event.getY() - downY;
			if (dy < -touchSlop && !refreshableView.canScrollVertically(1)) {
				return startRefresh(true);
			}
			if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
				return startRefresh(false);
			}
		}
		return false;
	}
}
