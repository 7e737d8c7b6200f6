package com.bridefen.android.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * The reader's control drawer: its first child is the handle, which opens and closes it, and its
 * second child the content, shown only while the drawer is open.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {
	private static final int DURATION = 250;
	boolean expanded;
	boolean locked;
	private View content;
	private ControllerHideCallback hideCallback;
	private ControllerShowCallback showCallback;

	public MultiDirectionSlidingDrawer(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The drawer needs at least two children after inflation: child 0 is the handle and child
		// 1 the content.
		getChildAt(0).setOnClickListener(new DrawerClickListener(this));
		content = getChildAt(1);
		// The drawer starts closed, which matches expanded being false.
		content.setVisibility(View.GONE);
	}

	public void setOnHideListener(ControllerHideCallback callback) {
		hideCallback = callback;
	}

	public void setOnShowListener(ControllerShowCallback callback) {
		showCallback = callback;
	}

	public boolean isOpen() {
		return expanded;
	}

	public void open() {
		// Opening a drawer that is already open does nothing, so the show callback fires only once
		// per change.
		if (!expanded) {
			expanded = true;
			content.setVisibility(View.VISIBLE);
			if (showCallback != null) {
				showCallback.onShow();
			}
		}
	}

	public void close() {
		if (expanded) {
			expanded = false;
			content.setVisibility(View.GONE);
			if (hideCallback != null) {
				hideCallback.onHide();
			}
		}
	}

	/**
	 * Opens the drawer, sliding the content up.
	 */
	public void animateOpen() {
		// The drawer opens first, so the content is visible while it slides in.
		open();
		slide(1, 0);
	}

	/**
	 * Closes the drawer after sliding the content down.
	 */
	public void animateClose() {
		slide(0, 1);
		close();
	}

	private void slide(float from, float to) {
		// Offsets are fractions of the content's own height: 1 is one full height below its place
		// and 0 is its place.
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
		slide.setDuration(DURATION);
		content.startAnimation(slide);
	}
}
