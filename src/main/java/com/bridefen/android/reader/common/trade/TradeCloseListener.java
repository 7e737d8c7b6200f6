/*
 * Closes the trade activity on click and plays the closeExit animation as it leaves.
 */
package com.bridefen.android.reader.common.trade;

import android.view.View;

import com.bridefen.android.pad.test.AnimIds;

class TradeCloseListener implements View.OnClickListener{
	final Trade activity;
	TradeCloseListener(Trade activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		
		activity.finish();
		// Zero as the enter animation means no animation for the screen that comes back.
		activity.overridePendingTransition(0,AnimIds.closeExit);
	}
	
}
