/*
 * Callback with two outcomes, confirm and cancel, which PositiveClickListener and
 * NegativeClickListener call after dismissing the dialog.
 */
package com.bridefen.android.widget;

public interface ConfirmCallback {
	
	public void onConfirm();
	
	public void onCancel();

}
