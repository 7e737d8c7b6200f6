/*
 * Grid view whose measured height depends on the expanded flag.
 */
package com.bridefen.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	
	private boolean expanded = false;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setExpanded(boolean expanded) {
    	this.expanded = expanded;
	}
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With expanded false, which is the default, the height spec is replaced by an AT_MOST
		// bound, so the grid measures to the height its rows need, up to that bound. The value is
		// shifted right by two because a MeasureSpec keeps its mode in the top two bits.
		if (!expanded) {
			// Set the expand dimensions as high as possible.
			super.onMeasure(
					widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
							MeasureSpec.AT_MOST));
		} else {
			// Use the default way
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
    }
}
