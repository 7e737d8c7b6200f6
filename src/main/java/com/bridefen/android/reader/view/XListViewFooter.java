/*
 * A footer for a list's pull-up loading that switches between NORMAL, READY and LOADING. Each
 * state change swaps the arrow for a progress bar, rotates the arrow and changes the hint. Its
 * margin and height helpers work on the inflated contentView and footerLayout through
 * LinearLayout.LayoutParams casts, which throw ClassCastException if the parent supplies another
 * params type.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;

public class XListViewFooter extends LinearLayout {
	private Context context;

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	private ProgressBar bar;
	private TextView statusText;
	private ImageView arrowImage;
	public RelativeLayout footerLayout;
	LinearLayout contentView;
	public TextView noMoreText;
	/**
	 * Length in milliseconds of both arrow flips.
	 */
	private final int ROTATE_DURATION = 180;
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	private int state = STATE_NORMAL;

	public XListViewFooter(Context context) {
		super(context);
		initViews(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		// Inflated without a parent and then added full width, so the footer sizes to its content.
		contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(LayoutIds.listFooter,
				null);
		contentView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		addView(contentView);
		setGravity(Gravity.CENTER);

		footerLayout = (RelativeLayout) contentView
				.findViewById(ViewIds2.footerContent);
		// Searching from this view reaches views inside contentView as well.
		arrowImage = (ImageView) findViewById(ViewIds2.footerArrow);
		bar = (ProgressBar) contentView.findViewById(ViewIds2.footerProgressBar);
		statusText = (TextView) findViewById(ViewIds2.footerHintText);
		noMoreText = (TextView) findViewById(ViewIds2.footerNoMoreText);
		// Rotates about the arrow's centre. fillAfter keeps it flipped until rotateDownAnimation
		// turns it back.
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

	public void setState(int state) {
		// Repeating the current state is ignored, so animations never restart.
		if (state == this.state)
			return;

		// Every state except LOADING shows the arrow and hides the progress bar.
		if (state != STATE_LOADING) {
			arrowImage.setVisibility(View.VISIBLE);
			bar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case STATE_NORMAL:
			// Turns the arrow back only when leaving READY. Leaving LOADING just clears the hidden
			// arrow's animation.
			if (this.state == STATE_READY) {
				arrowImage.startAnimation(rotateDownAnimation);
			}
			if (this.state == STATE_LOADING) {
				arrowImage.clearAnimation();
			}
			statusText.setText(ResourceIds.footerHintNormal);
			break;
		case STATE_READY:
			// Always true here, because an unchanged state has already returned.
			if (this.state != STATE_READY) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUpAnimation);
				statusText.setText(ResourceIds.footerHintReady);
			}
			break;
		case STATE_LOADING:
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			bar.setVisibility(View.VISIBLE);
			statusText.setText(ResourceIds.hintLoading);
			System.out.println("--------------==========");
		default:
			break;
		}

		this.state = state;
	}

	public void setBottomMargin(int height) {
		// Negative margins are ignored rather than clamped.
		if (height < 0)
			return;
		LayoutParams lp = (LayoutParams) footerLayout.getLayoutParams();
		lp.bottomMargin = height;
		footerLayout.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams) footerLayout.getLayoutParams();
		return lp.bottomMargin;
	}

	public void hideFooterLayout() {
		LayoutParams lp = (LayoutParams) footerLayout.getLayoutParams();
		// Collapses the footer row to zero height while leaving its visibility unchanged;
		// showFooterLayout restores it.
		lp.height = 0;
		footerLayout.setLayoutParams(lp);
	}

	public void showFooterLayout() {
		LayoutParams lp = (LayoutParams) footerLayout.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		footerLayout.setLayoutParams(lp);
	}

	public void setContentHeight(int height) {
		// Negative heights are clamped to 0.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = height;
		contentView.setLayoutParams(lp);
	}

	public int getContentHeight() {
		// Returns the laid-out height, so it reads 0 before the first layout and lags behind
		// setContentHeight until the next pass.
		return contentView.getHeight();
	}

}
