package com.bridefen.android.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The strip of page thumbnails in the control panel.
 */
public class MyGallery extends Gallery {

	/**
	 * Built in code; the AttributeSet constructor serves layout inflation.
	 */
	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
