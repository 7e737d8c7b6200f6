/*
 * Derives the pixel sizes of the book grid by scaling fixed base values with the screen size and
 * density held in NetworkUtils. computeSizes fills every cached field at once, and each getter
 * runs it lazily while its own field is still 0. The base book size is read from resources through
 * MyApplication.appContext when the class loads, so that context must exist before first use.
 */
package com.bridefen.android.screen.phone.home;

import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.NetworkUtils;
import com.bridefen.android.screen.phone.resources.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Utility class that calculates various dimensions related to book grid
 */
public class HomeDimens {
	// Base values in pixels, scaled against a reference screen width
	// of 1280 and a reference density of 160.

	private static final int columnGap = 25;

	private static final int textPadding = 16;

	private static final int titleSize = 18;
	
	private static final int subtitleSize = 14;

	private static final int coverHeight = 70;

	private static final int shelfGap = 30;

	// Shadow size
	private static final int shadowOffset = 10;
	private static final int referenceWidth = 1280;
	private static final int referenceDensity = 160;
	private static final int bookWidthBase = (int) MyApplication.appContext
			.getResources().getDimension(R.dimen.book_width);
	private static final int bookHeightBase = (int) MyApplication.appContext
			.getResources().getDimension(R.dimen.book_height);

	/**
	 * Zero means not yet computed; a size that genuinely computes to 0 triggers computeSizes again
	 * on every call.
	 */
	private static int cellHeight = 0;
	private static int cellPadding = 0;
	private static int bookWidthPx = 0;
	private static int bookHeightPx = 0;
	private static int coverMarginPx = 0;
	private static int gridSpacingPx = 0;
	private static int textPaddingPx = 0;
	private static int textSizePx = 0;
	private static int smallTextPx = 0;

	private static int shadowPx = 0;

	/**
	 * Each size is base × scaleWidthD × scaleDensityD. For example, a 1920×1080 screen at 480 dpi
	 * gives 1.5 and 0.33, so the column gap of 25 becomes 0.495 × 25 = 12.375 before roundToInt.
	 */
	public static void computeSizes() {
		// Scale the longer screen side against the reference width.
		double scaleWidth = NetworkUtils.screenWidth > NetworkUtils.screenHeight ? (double) NetworkUtils.screenWidth
				/ (double) referenceWidth
				: (double) NetworkUtils.screenHeight / (double) referenceWidth;

		// Locale.US fixes the decimal point, so parseDouble can read the formatted text back; a
		// locale with a decimal comma would make the parse fail. Both factors are cut to two
		// decimals, so 160/480 becomes 0.33.
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		double scaleWidthD = Double.parseDouble(df.format(scaleWidth));
		double scaleDensityD = Double.parseDouble(df
				.format((float) referenceDensity / NetworkUtils.densityDpi));

		cellPadding = NetworkUtils
				.roundToInt((float) (scaleDensityD * scaleWidthD * columnGap));

		// Large screens and screens narrower than 1080 px use the resource book size; the rest use
		// 180 by 250. With the factor 0.495, that gives 89.1 by 123.75 before rounding.
		if (NetworkUtils.isLargeScreen || NetworkUtils.screenWidth < 1080) {
			bookWidthPx = NetworkUtils.roundToInt((float) (scaleDensityD * scaleWidthD
					* bookWidthBase));
			bookHeightPx = NetworkUtils.roundToInt((float) (scaleDensityD * scaleWidthD
					* bookHeightBase));
		} else {
			bookWidthPx = NetworkUtils.roundToInt((float) (scaleDensityD * scaleWidthD
					* 180.0));
			bookHeightPx = NetworkUtils.roundToInt((float) (scaleDensityD * scaleWidthD
					* 250.0));
		}

		// The cell holds the book plus the padding above and below it.
		cellHeight = cellPadding * 2 + bookHeightPx;

		coverMarginPx = NetworkUtils
				.roundToInt((float) (scaleDensityD * scaleWidthD * coverHeight));

		gridSpacingPx = NetworkUtils
				.roundToInt((float) (scaleDensityD * scaleWidthD * shelfGap));

		// These sizes are truncated by the cast instead of rounded, so 0.495 × 16 = 7.92 gives a
		// text padding of 7.
		textPaddingPx = (int) (scaleDensityD * scaleWidthD * textPadding);
		textSizePx = (int) (scaleDensityD * scaleWidthD * titleSize);
		smallTextPx = (int) (scaleDensityD * scaleWidthD * subtitleSize);

		// With the factor 0.495, the shadow offset of 10 truncates to 4.
		shadowPx = (int) (scaleWidthD * scaleDensityD * shadowOffset);
	}

	public static int getCellHeight() {
		if (cellHeight == 0) {
			computeSizes();
		}
		return cellHeight;
	}

	public static int getCellPadding() {
		if (cellPadding == 0) {
			computeSizes();
		}
		return cellPadding;
	}

	public static int getBookWidth() {
		if (bookWidthPx == 0) {
			computeSizes();
		}
		return bookWidthPx;
	}

	public static int getBookHeight() {
		if (bookHeightPx == 0) {
			computeSizes();
		}
		return bookHeightPx;
	}

	/**
	 * Checking shadowPx ensures computeSizes has run; getBookWidth then applies its own check.
	 */
	public static int getBookWidthWithShadow() {
		if (shadowPx == 0) {
			computeSizes();
		}
		return getBookWidth() + shadowPx;
	}

	public static int getBookHeightWithShadow() {
		if (shadowPx == 0) {
			computeSizes();
		}
		return getBookHeight() + shadowPx;
	}

	public static int getCoverMargin() {
		if (coverMarginPx == 0) {
			computeSizes();
		}
		return coverMarginPx;
	}

	public static int getGridSpacing() {
		if (gridSpacingPx == 0) {
			computeSizes();
		}
		return gridSpacingPx;
	}

	public static int getTextPadding() {
		if (textPaddingPx == 0) {
			computeSizes();
		}
		return textPaddingPx;
	}

	public static int getTextSize() {
		if (textSizePx == 0) {
			computeSizes();
		}
		return textSizePx;
	}

	public static int getSmallTextSize() {
		if (smallTextPx == 0) {
			computeSizes();
		}
		return smallTextPx;
	}

}
