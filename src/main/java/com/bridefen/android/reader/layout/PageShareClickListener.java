package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.dialog.ImagePickerDialog;

/**
 * A page share action: shares a photo with the page, taken with the camera or picked from the
 * gallery (ImagePickerDialog); the reader's onActivityResult shares what comes back.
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
		ImagePickerDialog dialog = new ImagePickerDialog(context);
		// The context must be an Activity, since the photo comes back to it for sharing; any other
		// context makes the cast throw.
		dialog.bindActivity((Activity) context);
		dialog.show();
	}
}
