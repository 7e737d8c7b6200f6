package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.share.ShareHelper;

/**
 * A page share action: shares a screenshot of the page.
 */
class PageShareClickListener implements View.OnClickListener {
	final ActionItem owner;
	private final Context context;
	private final PageMetrics pageInfo;

	PageShareClickListener(ActionItem owner, Context context, PageMetrics pageInfo) {
		this.owner = owner;
		this.context = context;
		this.pageInfo = pageInfo;
	}

	@Override
	public void onClick(View v) {
		new ShareHelper().launch(context);
	}
}
