/*
 * A list's pull-down header that starts at zero content height and grows as setContentHeight is
 * called. Bottom gravity keeps the arrow and hint at the visible edge. setState moves between
 * NORMAL, READY and REFRESHING, and each change swaps the arrow for a progress bar, rotates the
 * arrow and updates the hint; repeating a state does nothing.
 */
package com.bridefen.android.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;

public class XListViewHeader extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
	private int state = STATE_NORMAL;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintText;
	public TextView lastUpdatedText;

	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	private final int ROTATE_DURATION = 180;
	private LinearLayout contentView;

	public XListViewHeader(Context context) {
		super(context);
		initViews(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * 设置布局控件
	 * 
	 * @param context
	 */
	private void initViews(Context context) {
		// Height 0 keeps the header collapsed until setContentHeight opens it.
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);

		contentView = (LinearLayout) LayoutInflater.from(context).inflate(
				LayoutIds.listHeader, null);
		addView(contentView, lp);
		// Pins the content to the bottom, so a partly pulled header shows its lower part.
		setGravity(Gravity.BOTTOM);

		arrowImage = (ImageView) findViewById(ViewIds2.headerArrow);
		hintText = (TextView) findViewById(ViewIds2.headerHintText);
		lastUpdatedText = (TextView) findViewById(ViewIds2.headerLastUpdatedText);
		progressBar = (ProgressBar) findViewById(ViewIds2.headerProgressBar);
		// Flips the arrow about its centre. fillAfter keeps the flipped pose until
		// rotateDownAnimation reverses it.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setDuration(ROTATE_DURATION);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setDuration(ROTATE_DURATION);
		rotateDownAnimation.setFillAfter(true);
	}

	/**
	 * 设置HEADER显示状态
	 * 
	 * @param state
	 *            状态
	 */
	public void setState(int state) {
		// An unchanged state returns early, so the arrow is never animated twice.
		if (state == this.state)
			return;

		// REFRESHING hides the arrow behind the progress bar; every other state shows the arrow
		// again.
		if (state == STATE_REFRESHING) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case STATE_NORMAL:
			// Animates back only when coming from READY, because only then is the arrow flipped.
			if (this.state == STATE_READY) {
				arrowImage.startAnimation(rotateDownAnimation);
			}
			if (this.state == STATE_REFRESHING) {
				arrowImage.clearAnimation();
			}
			hintText.setText(ResourceIds.headerHintNormal);
			break;
		case STATE_READY:
			// Always true at this point, because equal states have already returned.
			if (this.state != STATE_READY) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUpAnimation);
				hintText.setText(ResourceIds.headerHintReady);
			}
			break;
		case STATE_REFRESHING:
			hintText.setText(ResourceIds.hintLoading);
			break;
		default:
		}

		this.state = state;
	}

	/**
	 * 设置header内容高度
	 * 
	 * @param height
	 */
	public void setContentHeight(int height) {
		// Negative pull distances clamp to 0, keeping the header closed.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = height;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 获取header内容高度
	 * 
	 * @return
	 */
	public int getContentHeight() {
		// Returns the laid-out height, which trails setContentHeight until the next layout pass.
		return contentView.getHeight();
	}

}
