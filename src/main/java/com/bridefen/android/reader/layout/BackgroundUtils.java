/*
 * Paints the base layout's background with a drawable in full-screen mode and with a plain color
 * resource otherwise.
 */
package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;

import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.pad.test.ViewIds;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.view.AbsoluteLayout;

public class BackgroundUtils {
	public static void applyBackground(Context context, AbsoluteLayout baseLayout) {
		if (ReaderConfig.fullScreen) {
			baseLayout.setBackgroundResource(DrawableIds.readerBackground);
		} else {
			// The context has to be an Activity, since it is cast to one here.
			baseLayout.setBackgroundColor(((Activity) context).getResources()
					.getColor(ViewIds.readerBackground));
		}
	}
}
