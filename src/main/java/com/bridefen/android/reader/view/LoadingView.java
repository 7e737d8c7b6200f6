package com.bridefen.android.reader.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner shown while a screenshot or share is prepared.
 */
public class LoadingView extends ProgressDialog {

	public LoadingView(Context context) {
		super(context);
		// It cannot be cancelled, so back does not dismiss it; the caller must.
		setCancelable(false);
	}
}
