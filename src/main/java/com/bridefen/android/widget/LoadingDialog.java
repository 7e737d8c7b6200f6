/*
 * Title-less dialog that shows only a ProgressBar centred in a square layout built in code at
 * onCreate rather than inflated from a resource. Every constructor keeps the context because
 * onCreate builds both views from it. show and dismiss simply defer to Dialog.
 */
package com.bridefen.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bridefen.android.screen.phone.NetworkUtils;

public class LoadingDialog extends Dialog{

	private Context context;
	
	protected LoadingDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	public LoadingDialog(Context context) {
		super(context);
		// Sets context, which onCreate needs to build its views.
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this runs ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(context);
		setContentView(layout);
		setCanceledOnTouchOutside(false);
		// getLayoutParams returns params only after setContentView has added the layout to the
		// window, so the sizing must come after that call; both sides use the same
		// NetworkUtils.dpToPx(60) value.
		layout.getLayoutParams().width = NetworkUtils.dpToPx(60.0F);
		layout.getLayoutParams().height = NetworkUtils.dpToPx(60.0F);
		layout.setGravity(Gravity.CENTER);
		ProgressBar pb = new ProgressBar(context);
		layout.addView(pb);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
