/*
 * On a tap, reads the owning ActionItem's "url" parameter and starts the Trade activity with it as
 * the "url" extra.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.reader.common.trade.Trade;

/**
 * A web page action: opens the action's "url" in the reader's web screen.
 */
class WebLinkClickListener implements View.OnClickListener {
	final ActionItem owner;
	private final Context context;

	WebLinkClickListener(ActionItem owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		String url = owner.data.getParam("url");
		// Without a url parameter the tap does nothing.
		if (url != null) {
			Intent intent = new Intent(context, Trade.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
	}
}
