/*
 * Builds a full-page link screen: an orientation-specific background image with a transparent
 * button over it that opens the reader link through LinkClickListener. The screen is placed at the
 * page offsets, with white bars over the margins. The button's size and position depend on device
 * type and orientation.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.view.AbsoluteLayout;

public class LinkLayoutBuilder {

	public void buildLinkLayout(Context context,AbsoluteLayout baselayout, PageMetrics pm, String linkUrl) {
		// Scaled page size; for example, a 1000 by 800 page at scale 0.5 gives 500 by 400.
		int width = (int) (pm.getPageWidth() * pm.getScale());
		int height = (int) (pm.getPageHeight() * pm.getScale());

		ImageView layoutPadding = new ImageView(
				context);
		// Orientation 1 maps to portrait (1); 0 and any other value map to landscape (2).
		int phoneOrientation = 0;
		switch (ReaderConfig.orientation) {
		case 0:
			
				layoutPadding.setBackgroundDrawable(context.getResources().getDrawable(
						DrawableIds.linkBackgroundLandscape));
			phoneOrientation = 2;
			break;
		case 1:
			layoutPadding.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.linkBackgroundPortrait));
			phoneOrientation = 1;
			break;
		default:
			layoutPadding.setBackgroundDrawable(context.getResources().getDrawable(
					DrawableIds.linkBackgroundLandscape));
			phoneOrientation = 2;
			break;
		}

		// The background image sits below, and the linear layout holding the button sits on top of
		// it.
		FrameLayout framelayout = new FrameLayout(context);
		LinearLayout linearlayout = new LinearLayout(context);
		framelayout.addView(layoutPadding);
		framelayout.addView(linearlayout);

		Button linkButton = new Button(context);
		linkButton.setBackgroundColor(Color.TRANSPARENT);
		// Phone landscape uses fixed pixel sizes and margins that ignore the scale; every other
		// case uses fractions of the scaled page. For example, tablet landscape with a 1000 by 800
		// page at scale 0.5 gives a 65 by 60 button, a top margin of 160 and a left margin of 400.
		if (ReaderConfig.isPhone) {
			if (phoneOrientation == 2) {
				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
						110, 110);
				linearParams.topMargin = 564;
				linearParams.leftMargin = 785;
				linearlayout.addView(linkButton, linearParams);
			} else if (phoneOrientation == 1) {
				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
						(int) (pm.getPageWidth() * .13 * pm.getScale()),
						(int) (pm.getPageHeight() * .15 * pm.getScale()));
				linearParams.topMargin = (int) (pm.getPageHeight() * .33 * pm.getScale());
				linearParams.leftMargin = (int) (pm.getPageWidth() * .68 * pm.getScale());
				linearlayout.addView(linkButton, linearParams);
			}
		} else {
			if (phoneOrientation == 2) {
				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
						(int) (pm.getPageWidth() * .13 * pm.getScale()),
						(int) (pm.getPageHeight() * .15 * pm.getScale()));
				linearParams.topMargin = (int) (pm.getPageHeight() * .40 * pm.getScale());
				linearParams.leftMargin = (int) (pm.getPageWidth() * .8 * pm.getScale());
				linearlayout.addView(linkButton, linearParams);
			} else if (phoneOrientation == 1) {
				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
						(int) (pm.getPageWidth() * .13 * pm.getScale()),
						(int) (pm.getPageHeight() * .15 * pm.getScale()));
				linearParams.topMargin = (int) (pm.getPageHeight() * .33 * pm.getScale());
				linearParams.leftMargin = (int) (pm.getPageWidth() * .67 * pm.getScale());
				linearlayout.addView(linkButton, linearParams);
			}
		}

		linkButton.setOnClickListener(new LinkClickListener(context));
		// The frame covers the scaled page, starting at the page offsets.
		android.widget.AbsoluteLayout.LayoutParams layoutParams = new android.widget.AbsoluteLayout.LayoutParams(
				width, height, pm.getOffsetX(), pm.getOffsetY());
		baselayout.addView(framelayout, layoutParams);


		// White bars fill the margins left around the scaled page
		ImageView layoutLeft = new ImageView(context);
		ImageView layoutRight = new ImageView(context);

		layoutLeft.setBackgroundColor(Color.WHITE);
		layoutRight.setBackgroundColor(Color.WHITE);
		// Only one pair of bars is drawn: top and bottom when offsetY is non-zero, otherwise left
		// and right when offsetX is non-zero, otherwise none. For example, offsetY 40 with height
		// 600 puts 40-high bars at y 0 and y 640.
		if (pm.getOffsetY() != 0) {
			android.widget.AbsoluteLayout.LayoutParams layoutParamsLeft = new android.widget.AbsoluteLayout.LayoutParams(
					width, pm.getOffsetY(), 0, 0);
			android.widget.AbsoluteLayout.LayoutParams layoutParamsRight = new android.widget.AbsoluteLayout.LayoutParams(
					width, pm.getOffsetY(), 0, pm.getOffsetY() + height);
			baselayout.addView(layoutLeft, layoutParamsLeft);
			baselayout.addView(layoutRight, layoutParamsRight);
		} else if (pm.getOffsetX() != 0) {
			android.widget.AbsoluteLayout.LayoutParams layoutParamsLeft = new android.widget.AbsoluteLayout.LayoutParams(
					pm.getOffsetX(), height, 0, 0);
			android.widget.AbsoluteLayout.LayoutParams layoutParamsRight = new android.widget.AbsoluteLayout.LayoutParams(
					pm.getOffsetX(), height, width + pm.getOffsetX(), 0);
			baselayout.addView(layoutLeft, layoutParamsLeft);
			baselayout.addView(layoutRight, layoutParamsRight);
		}
	}
}
