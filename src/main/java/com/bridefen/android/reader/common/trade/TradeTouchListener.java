/*
 * Swaps the close button's image while it is held down: closePressed on ACTION_DOWN and
 * closeNormal on ACTION_UP. Other actions leave the image as it is.
 */
package com.bridefen.android.reader.common.trade;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.bridefen.android.pad.test.DrawableIds;

class TradeTouchListener implements View.OnTouchListener{
	final Trade activity;
	private final Button button;
	TradeTouchListener(Trade activity,Button button){
		this.activity=activity;
		this.button=button;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			button.setBackgroundResource(DrawableIds.closePressed);
		}
		else
		{
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				button.setBackgroundResource(DrawableIds.closeNormal);
			}
		}
		// Returning false leaves the event unconsumed, so the click listener set on the same
		// button still fires and closes the activity.
		return false;
	}

}
