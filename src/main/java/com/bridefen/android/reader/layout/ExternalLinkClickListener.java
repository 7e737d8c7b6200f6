/*
 * Opens the action's "url" parameter with an ACTION_VIEW intent when the hotspot is tapped,
 * letting the system choose the app that handles it.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * An external link action: opens the action's "url" in the browser.
 */
class ExternalLinkClickListener implements View.OnClickListener {
	final ActionItem owner;
	private final Context context;

	ExternalLinkClickListener(ActionItem owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		String url = owner.data.getParam("url");
		// A missing parameter makes the tap do nothing.
		if (url != null) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
