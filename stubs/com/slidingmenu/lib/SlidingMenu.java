// Stand-in for the SlidingMenu library's menu view (not served by any registry), written from
// the calls in HomeActivity, PaperReader, MenuHolder and ReaderPageChangeListener. A FrameLayout
// holds the menu behind the content; showing the menu slides the content aside, leaving the
// behind offset of it in view.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** Touch modes for setTouchModeAbove(int): a drag from the left edge, from anywhere, or none opens the menu. */
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	/** Modes for setMode(int): the side the menu lies on. */
	public static final int LEFT = 0;
	/**
	 * There is no LEFT_RIGHT mode, which the library has; any value but LEFT acts as RIGHT.
	 */
	public static final int RIGHT = 1;

	/** Styles for attachToActivity(Activity, int): wrap the whole window, or only the content below the title. */
	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout behind;
	private final FrameLayout above;
	private View menu;
	private int mode = LEFT;
	private int touchMode = TOUCHMODE_MARGIN;
	private int behindOffset;
	private float fadeDegree;
	private boolean menuShowing;
	private final int touchSlop;
	private float downX;
	private boolean dragAllowed;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		applyState();
	}

	/** LEFT or RIGHT, the side the menu opens on. */
	public void setMode(int mode) {
		this.mode = mode;
		setBehindOffset(behindOffset);
	}

	/** Which drags on the content open the menu. */
	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	/** Pixels of the content that stay in view while the menu is shown. */
	public void setBehindOffset(int offset) {
		behindOffset = Math.max(0, offset);
		if (mode == LEFT) {
			behind.setPadding(0, 0, behindOffset, 0);
		} else {
			behind.setPadding(behindOffset, 0, 0, 0);
		}
		applyState();
	}

	/** How far the content dims (0 none, 1 fully) while the menu is shown. */
	public void setFadeDegree(float degree) {
		fadeDegree = Math.max(0f, Math.min(1f, degree));
		applyState();
	}

	/** Inflates the layout as the menu view. */
	public void setMenu(int layoutId) {
		setMenu(LayoutInflater.from(getContext()).inflate(layoutId, behind, false));
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		menu = view;
		if (view != null) {
			behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public View getMenu() {
		return menu;
	}

	/**
	 * Moves the activity's content (SLIDING_CONTENT) or the window's whole view
	 * (SLIDING_WINDOW) into this view and puts this view in its place.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup host;
		if (slideStyle == SLIDING_WINDOW) {
			host = (ViewGroup) activity.getWindow().getDecorView();
		} else {
			host = (ViewGroup) activity.findViewById(android.R.id.content);
		}
		View[] children = new View[host.getChildCount()];
		for (int i = 0; i < children.length; i++) {
			children[i] = host.getChildAt(i);
		}
		host.removeAllViews();
		above.removeAllViews();
		for (View child : children) {
			above.addView(child);
		}
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	/** Hides the menu. */
	public void showContent() {
		menuShowing = false;
		applyState();
	}

	public void showMenu() {
		menuShowing = true;
		applyState();
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	private void applyState() {
		behind.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
		int shift = menuShowing ? Math.max(0, getWidth() - behindOffset) : 0;
		// The content moves at once, where the library animates the slide.
		above.setTranslationX(mode == LEFT ? shift : -shift);
		// This dims the content, where the library fades the menu behind instead.
		above.setAlpha(menuShowing ? 1f - fadeDegree : 1f);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		applyState();
	}

	/** A drag toward the menu side opens it, as the touch mode allows; one away closes it. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			dragAllowed = menuShowing || touchMode == TOUCHMODE_FULLSCREEN
					|| (touchMode == TOUCHMODE_MARGIN && isNearMenuEdge(downX));
			return menuShowing && isOnContent(downX);
		case MotionEvent.ACTION_MOVE:
			float dx = (event.getX() - downX) * (mode == LEFT ? 1 : -1);
			return dragAllowed && (menuShowing ? dx < -touchSlop : dx > touchSlop);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			return dragAllowed;
		}
		float dx = (event.getX() - downX) * (mode == LEFT ? 1 : -1);
		if (action == MotionEvent.ACTION_MOVE && dragAllowed) {
			if (!menuShowing && dx > touchSlop) {
				showMenu();
			} else if (menuShowing && dx < -touchSlop) {
				showContent();
			}
		} else if (action == MotionEvent.ACTION_UP && menuShowing && Math.abs(dx) <= touchSlop
				&& isOnContent(event.getX())) {
			showContent();
		}
		return true;
	}

	private boolean isNearMenuEdge(float x) {
		// The edge zone is a tenth of the width here, not the library's fixed margin in dp.
		int margin = getWidth() / 10;
		return mode == LEFT ? x <= margin : x >= getWidth() - margin;
	}

	private boolean isOnContent(float x) {
		int menuWidth = getWidth() - behindOffset;
		return mode == LEFT ? x >= menuWidth : x <= behindOffset;
	}
}
